/*
 * Builds each message in code as a rounded translucent pill, with an optional round head picture
 * loaded by Glide, then slides it across the layout with a linear animator and removes it when the
 * animation ends. nextLane is the only state kept between calls, and it cycles the vertical
 * position so that three messages in a row stack instead of overlapping.
 */
package tts.project.zbaz.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Bullet messages ("danmu"): each one enters at the right edge on the next of three lanes and
 * moves across to the left, then is removed.
 */
public class BarrageLayout extends FrameLayout {
    private static final int LANES = 3;
    private static final long DURATION = 6000;
    /**
     * Counts every message shown; modulo LANES it picks the lane, so calls 0, 1, 2 and 3 get top
     * margins of 0, 40, 80 and again 0 dp.
     */
    private int nextLane;

    public BarrageLayout(Context context) {
        super(context);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A message from a user, with the user's head picture. */
    public void addBarrage(String content, String username, String img) {
        show(img, username + "：" + content);
    }

    /** A high-level user coming in: "name 57级 进入直播间". */
    public void addBarrage(String username, String level) {
        show(null, username + " " + level + " 进入直播间");
    }

    private void show(String img, String text) {
        // Sizes below are dp times density: at density 3 the 16 dp corner radius is 48 px and the
        // lanes are 120 px apart.
        float d = getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(getContext());
        item.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(16 * d);
        item.setBackground(bg);
        item.setPadding((int) (4 * d), (int) (2 * d), (int) (10 * d), (int) (2 * d));
        // Messages without a picture, such as entry notices, get no head view.
        if (!TextUtils.isEmpty(img)) {
            CustomRoundView head = new CustomRoundView(getContext());
            item.addView(head, new LinearLayout.LayoutParams((int) (28 * d), (int) (28 * d)));
            Glide.with(getContext()).load(img).into(head);
        }
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine();
        tv.setPadding((int) (6 * d), 0, 0, 0);
        item.addView(tv);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (32 * d));
        lp.topMargin = (int) ((nextLane++ % LANES) * 40 * d);
        addView(item, lp);
        // The item is measured by hand because it is not laid out yet when the animator is built;
        // without this getMeasuredWidth is 0 and the pill would stop at x 0 instead of leaving the
        // screen.
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        // Before the layout has a width, the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final View moving = item;
        // The pill starts just past the right edge and ends once its whole width is past the left
        // edge. DURATION is fixed, so longer texts move faster: a 300 px pill on a 1080 px layout
        // covers 1380 px in 6 s.
        ObjectAnimator anim = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, width, -item.getMeasuredWidth());
        anim.setDuration(DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished pill keeps old messages from piling up as children.
                removeView(moving);
            }
        });
        anim.start();
    }
}
