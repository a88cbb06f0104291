/*
 * Provides a tab item that inflates view_tab into itself and binds an icon and a text view through
 * Butter Knife. Every constructor runs init() first, so both fields are set before any other
 * method touches them. hid_img() and show_img() switch between the plain look (icon hidden, normal
 * weight, activity_background_bold colour) and the selected look (icon shown, fake bold, white).
 * show_l() applies the selected text style without touching the icon, and show_a() changes only
 * the colour.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tts.project.zbaz.R;

public class TabView extends FrameLayout {

    @BindView(R.id.timeline_tab_icon_iv)
    ImageView mIconIV;
    @BindView(R.id.tab_text)
    TextView tab_text;

    public TabView(Context context) {
        super(context);
        init(context);
    }
    /**
     * A tab built with text starts in the common_btn_white_pressed colour until one of the styling
     * methods runs.
     */
    public TabView(Context context, String text) {
        super(context);
        init(context);
        tab_text.setText(text);
        tab_text.setTextColor(getResources().getColor(R.color.common_btn_white_pressed));
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Binding this view as both target and source finds the children inflated just above, and it
     * would fail if called before the inflate.
     */
    private void init(Context context){
        View.inflate(context, R.layout.view_tab, this);
        ButterKnife.bind(this,this);
    }
    public void hid_img(){
        mIconIV.setVisibility(View.GONE);
        tab_text.getPaint().setFakeBoldText(false);//不加粗
        tab_text.setTextColor(getResources().getColor(R.color.activity_background_bold));
    }
    public void show_img(){
        mIconIV.setVisibility(View.VISIBLE);
        tab_text.getPaint().setFakeBoldText(true);//加粗
        tab_text.setTextColor(getResources().getColor(R.color.white));
    }
    public void show_l(String text){
        tab_text.setText(text);
        tab_text.getPaint().setFakeBoldText(true);//加粗
        tab_text.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * Leaves the bold setting and the icon as they were.
     */
    public void show_a(){
        tab_text.setTextColor(getResources().getColor(R.color.activity_background_bold));
    }
    /**
     * Sets only the image; the icon's visibility is still controlled by hid_img() and show_img().
     */
    public void setData(int res) {
        mIconIV.setImageResource(res);
    }

}
