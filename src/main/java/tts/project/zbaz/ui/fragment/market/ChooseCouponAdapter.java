/*
 * Lists the coupons offered for an order as rows with a title and a check box, and marks at most
 * one row as chosen. The chosen row is the index last passed to setPosition. Each row compares its
 * own data position with that index when it is bound, so a caller must rebind the rows after
 * changing it.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;

public class ChooseCouponAdapter extends RecyclerArrayAdapter<ConfirmOrderBean.CouponBean> {
    /**
     * Index of the chosen row; -1 matches no row, so nothing is checked until setPosition is
     * called.
     */
    private int position = -1;

    public ChooseCouponAdapter(Context context, List<ConfirmOrderBean.CouponBean> objects) {
        super(context, objects);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myHolder(parent);
    }

    public class myHolder extends BaseViewHolder<ConfirmOrderBean.CouponBean> {

        private TextView title = $(R.id.title);
        private TextView name = $(R.id.name);
        private CheckBox checkBox = $(R.id.checkBox);

        public myHolder( ViewGroup parent) {
            super(parent, R.layout.layout_choose_coupon);
        }

        @Override
        public void setData(ConfirmOrderBean.CouponBean data) {
            // Both branches are needed because holders are reused: a recycled holder that last
            // showed the checked row would otherwise stay checked.
            if (getDataPosition() == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // The check state is driven by item clicks only, so touches on the box are swallowed
            checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            title.setText(data.getTitle());
            name.setText("");
        }
    }
}
