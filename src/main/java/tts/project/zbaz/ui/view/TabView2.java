/*
 * Shows a tab item like TabView but inflates view_tab2, and its styling methods set weight
 * differently. hid_img() and show_img() change only the icon's visibility and the text colour,
 * leaving the bold setting as it was. show_l() makes the text bold and white, and show_a() makes
 * it non-bold in activity_background_bold. Every constructor calls init() first, so the bound
 * fields exist before any styling runs.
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

public class TabView2 extends FrameLayout {

    @BindView(R.id.timeline_tab_icon_iv)
    ImageView mIconIV;
    @BindView(R.id.tab_text)
    TextView tab_text;

    public TabView2(Context context) {
        super(context);
        init(context);
    }
    /**
     * A tab built with text starts in the activity_background_bold colour, which matches the look
     * that show_a() sets.
     */
    public TabView2(Context context, String text) {
        super(context);
        init(context);
        tab_text.setText(text);
        tab_text.setTextColor(getResources().getColor(R.color.activity_background_bold));
    }

    public TabView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * The layout must be inflated into this view before binding, because the Butter Knife lookup
     * searches this view's children.
     */
    private void init(Context context){
        View.inflate(context, R.layout.view_tab2, this);
        ButterKnife.bind(this,this);
    }
    public void hid_img(){
        mIconIV.setVisibility(View.GONE);
        tab_text.setTextColor(getResources().getColor(R.color.activity_background_bold));
    }
    public void show_img(){
        mIconIV.setVisibility(View.VISIBLE);
        tab_text.setTextColor(getResources().getColor(R.color.white));
    }
    public void show_l(String text){
        tab_text.setText(text);
        tab_text.getPaint().setFakeBoldText(true);//加粗
        tab_text.setTextColor(getResources().getColor(R.color.white));
    }
    public void show_a(){
        tab_text.setTextColor(getResources().getColor(R.color.activity_background_bold));
        tab_text.getPaint().setFakeBoldText(false);
    }
    /**
     * Changes only the icon image, not whether the icon is visible.
     */
    public void setData(int res) {
        mIconIV.setImageResource(res);
    }

}
