/*
 * Builds a popup for another user's profile, with an image loaded from a URL, four text fields and
 * two buttons. The constructor inflates the layout once and keeps references to the views. The
 * setters fill those views, and showPop displays the window centered over a given view. Taps on
 * the two buttons go to listeners the caller registers. The close icon and the root layout dismiss
 * the window.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tts.project.zbaz.R;

public class OthersInformationPopUtils {
    //////点击回调
    public guanzhuListener mguanzhuListener;
    public TalkPrivateListener mtalkPrivateListener;

    ///////关注按钮的点击回调
    public void setGuanzhuListener(guanzhuListener guanzhuListener) {
        this.mguanzhuListener = guanzhuListener;
    }

    public interface guanzhuListener {
        void guanzhu();
    }

    ///////私信按钮的点击回调
    public void setTalkPrivateListener(TalkPrivateListener guanzhuListener) {
        this.mtalkPrivateListener = guanzhuListener;
    }

    public interface TalkPrivateListener {
        void click();
    }


    private Context mContext;
    private PopupWindow popupWindow;
    private ImageView icon;
    private TextView nickname;
    private TextView youmihao;
    private TextView guanzhu_count;
    private TextView fans_count;

    /**
     * The popup is fully built here, so the setters and showPop can be called right after
     * construction.
     */
    public OthersInformationPopUtils(Context context) {
        this.mContext = context;
        initPop();
    }

    private void initPop() {
        popupWindow = new PopupWindow();
        View view = View.inflate(mContext, R.layout.othersinformationpop, null);

        // A tap anywhere on the root layout dismisses the popup. Child views with their own click
        // listeners consume their taps first, so the buttons don't close it.
        RelativeLayout parentview1 = (RelativeLayout) view.findViewById(R.id.parentview);
        parentview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        icon = (ImageView) view.findViewById(R.id.icon);
        nickname = (TextView) view.findViewById(R.id.nickname);
        youmihao = (TextView) view.findViewById(R.id.youmihao);
        guanzhu_count = (TextView) view.findViewById(R.id.guanzhu_count);
        fans_count = (TextView) view.findViewById(R.id.fans_count);
        TextView talk_private = (TextView) view.findViewById(R.id.talk_private);
        talk_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtalkPrivateListener.click();
            }
        });
        TextView guanzhu = (TextView) view.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mguanzhuListener.guanzhu();
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable lets the outside-touch setting take effect on older
        // Android versions, so a touch outside the window dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Being focusable lets the popup receive key events such as Back, which dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
    }

    public void setIcon(String img) {
        // Glide loads the URL asynchronously into the icon view and caches both the source and the
        // transformed image on disk.
        Glide.with(mContext)
                .load(img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);
    }

    public void setNickname(String nickname1) {
        nickname.setText(nickname1);
    }

    public void setYoumiHao(String nickname1) {
        youmihao.setText(nickname1);
    }

    public void setGuZhuCount(String nickname1) {
        guanzhu_count.setText(nickname1);
    }

    public void setFansCount(String nickname1) {
        fans_count.setText(nickname1);
    }

    /**
     * Dismissing a popup that isn't showing has no effect, so this can be called at any time.
     */
    public void closePop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The passed view only supplies a window token. Gravity.CENTER with zero offsets puts the
     * popup in the middle of that window.
     */
    public void showPop(View view) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

}
