/*
 * Shows a full-width loading popup with a progress bar, centered on screen. The popup is built
 * once in the constructor and reused across show and close calls. It can be anchored either to a
 * caller's view or to its own root layout.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import tts.project.zbaz.R;

public class PopUtils {
    private Context mContext;
    private PopupWindow popupWindow;
    private RelativeLayout parentview1;

    public PopUtils(Context context) {
        this.mContext = context;
        initPop();
    }

    private void initPop() {
        popupWindow = new PopupWindow();
        View view = View.inflate(mContext, R.layout.jiazai_pop_layout, null);
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressbar);
        // The root layout is kept as a field so showOwnPop can use it as the anchor without the
        // caller passing a view.
        parentview1 = (RelativeLayout) view.findViewById(R.id.parentview);
        parentview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the loading overlay dismisses it, so the user can close it before any
                // work finishes.
                popupWindow.dismiss();
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
    }

    public void closePop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Uses the popup's own root layout as the anchor; showPop takes an explicit anchor view
     * instead.
     */
    public void showOwnPop() {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parentview1, Gravity.CENTER, 0, 0);
        }
    }

    public void showPop(View view) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

}
