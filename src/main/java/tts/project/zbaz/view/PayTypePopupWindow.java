/*
 * Shows a drop-down list of three charge options anchored below a given view and reports the
 * picked option through a callback. The constructor does all the work: it stores the context,
 * anchor and listener, builds the PopupWindow around an EasyRecyclerView list, and shows it at
 * once. Each row is a PayTypeBean that pairs a code ("0", "1", "2") with a display label. Tapping
 * a row passes that bean to typeClick and dismisses the popup, but only when a listener is set.
 * The popup is sized from the anchor at build time, so the anchor should already be laid out.
 */
package tts.project.zbaz.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;

public class PayTypePopupWindow {

    private Context context;
    private myAdapter myAdapter;
    private onItemClickListener onItemClickListener;
    EasyRecyclerView easyRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private View v;
    private PopupWindow popupWindow;

    public PayTypePopupWindow(Context context, View v, onItemClickListener OnItemClickListener) {
        this.context = context;
        this.v = v;
        this.onItemClickListener = OnItemClickListener;
        if (popupWindow == null) {
            initUi();
        } else {
            showWindow();
        }
    }

    private void initUi() {
        popupWindow = new PopupWindow(context);
        // The layout is inflated with no parent, so its root layout params are ignored; the
        // popup's size is set explicitly below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.base_easy_recycler_view, null, false);
        easyRecyclerView = view.findViewById(R.id.easy_recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        easyRecyclerView.setBackground(ActivityCompat.getDrawable(context, R.drawable.bg_back_radio));
        // The list is fixed, so pull-to-refresh is turned off.
        swipeRefreshLayout.setEnabled(false);
        // typeClick receives the whole bean, and the list order here is the display order.
        List<PayTypeBean> stringList1 = new ArrayList<>();
        stringList1.add(new PayTypeBean("0", "免费"));
        stringList1.add(new PayTypeBean("1","按场次收费"));
        stringList1.add(new PayTypeBean("2", "按时间收费"));
        myAdapter = new myAdapter(context, stringList1);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no listener a tap does nothing, and the popup stays open.
                if (PayTypePopupWindow.this.onItemClickListener != null) {
                    PayTypePopupWindow.this.onItemClickListener.typeClick(myAdapter.getItem(position));
                    popupWindow.dismiss();
                }

            }
        });
        // Width matches the anchor and height is three anchor heights. For example, a 300x40 px
        // anchor gives a 300x120 popup, and an anchor not yet laid out reports 0.
        popupWindow.setWidth(v.getWidth());
        popupWindow.setHeight(v.getHeight()*3);
        // A non-null background, together with outside-touchable and focusable, lets outside taps
        // and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        showWindow();

    }


    private void showWindow() {

        popupWindow.showAsDropDown(v);
    }

    /**
     * The row click reads this field when it fires, so a listener set later applies to later taps.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class myAdapter extends RecyclerArrayAdapter<PayTypeBean> {

        public myAdapter(Context context, List<PayTypeBean> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new myViewHolder(parent);
        }

        public class myViewHolder extends BaseViewHolder<PayTypeBean> {

            private TextView tv_content;

            public myViewHolder(ViewGroup parent) {
                super(parent, R.layout.text_layout);
                tv_content = $(R.id.tv_content);
            }

            @Override
            public void setData(PayTypeBean data) {
                // Each row shows only the label, in white; the code is never displayed.
                tv_content.setText(data.getText());
                tv_content.setTextColor(ActivityCompat.getColor(getContext(), R.color.white));
            }
        }
    }


    public interface onItemClickListener {
        void typeClick(PayTypeBean code);
    }

    /**
     * Mutable holder pairing the code handed back to the caller with the label shown in the list.
     */
    public static class PayTypeBean {
        private String code, text;

        public PayTypeBean(String code, String text) {
            this.code = code;
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
