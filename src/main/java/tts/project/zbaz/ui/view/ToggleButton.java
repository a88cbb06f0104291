/*
 * Draws a two-state switch from two bitmaps: a background, and a slide image drawn at the left
 * edge when Off or at the right edge when On. Both bitmaps must be set through the setters before
 * the view is drawn, because onDraw uses both of them without checking. Every touch release flips
 * the state and notifies the listener, however far the finger moved. setToggleState() changes the
 * state without redrawing or notifying anyone.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ToggleButton extends View {
    private Bitmap toggleBg;//开关图片
    private Bitmap slideImage;//滑块图片
    /**
     * The state starts as Off, so the slide image first appears at the left.
     */
    private ToggleState mState=ToggleState.Off;//状态默认为关闭
    private OnToggleStateChangeListener listener;//状态变化监听
    private boolean isSliding=false;//是否在滑动
    public enum ToggleState{
        On,Off//开，关
    }
    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleButton(Context context) {
        super(context);
    }

    //设置开关状态
    public void setToggleState(ToggleState state){
        mState=state;
    }
    //bg&&slide_img
    public void setToggleBackground(int resId){
        toggleBg=BitmapFactory.decodeResource(getResources(),resId);
    }
    public void setSlideImage(int resId){
        slideImage=BitmapFactory.decodeResource(getResources(),resId);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(toggleBg!=null){
            setMeasuredDimension(toggleBg.getWidth(),toggleBg.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(toggleBg,0,0,null);
        if(mState==ToggleState.Off){
            canvas.drawBitmap(slideImage,0,0,null);
        }else{
            // The On position right-aligns the slide image; for example, a 100-pixel background
            // with a 40-pixel slide image draws the slide at x = 60.
            canvas.drawBitmap(slideImage,toggleBg.getWidth()-slideImage.getWidth(),0,null);
        }
    }

    float currentX;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions other than down, move and up change nothing here, but they still trigger the
        // redraw below.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                currentX=event.getX();
                isSliding=true;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX=event.getX();
                isSliding=true;
                break;
            // The state flips on every release, and the listener receives the new state.
            case MotionEvent.ACTION_UP:
                isSliding=false;
                if(mState==ToggleState.Off){
                    mState=ToggleState.On;
                }else{
                    mState=ToggleState.Off;
                }
                if(listener!=null){
                    listener.onStateChange(mState);
                }
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the move and up events of the same touch keep
        // arriving at this view.
        return true;
    }

    /**
     * Replaces any earlier listener, and passing null stops the notifications.
     */
    public void setOnToggetStateChangeListener(OnToggleStateChangeListener toggetStateChangeListener){
        this.listener=toggetStateChangeListener;
    }
    public interface OnToggleStateChangeListener{
        void onStateChange(ToggleState JbState);
    }
}
