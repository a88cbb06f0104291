/*
 * Adapts coupon entries to a recycler list. OnCreateViewHolder makes one CouponListHolder per row
 * from item_coupon_view, and setData fills that holder from a CouponBean.ListBean. The status
 * string decides which of two state overlay images is shown. The validity line joins the formatted
 * start and end times.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.CouponBean;

public class MyCouponListAdapter extends RecyclerArrayAdapter<CouponBean.ListBean> {
    public MyCouponListAdapter(Context context, List<CouponBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponListHolder(parent);
    }

    public class CouponListHolder extends BaseViewHolder<CouponBean.ListBean> {
        /**
         * These field initializers run after the super constructor has received the row layout id.
         */
        TextView coupon_name = $(R.id.coupon_name);
        TextView coupon_price = $(R.id.coupon_price);
        TextView coupon_desc = $(R.id.coupon_desc);
        TextView coupon_full_price = $(R.id.coupon_full_price);
        TextView time = $(R.id.time);
        ImageView coupon_state_2 = $(R.id.coupon_state_2);
        ImageView coupon_state_3=$(R.id.coupon_state_3);

        public CouponListHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_view);
        }

        @Override
        public void setData(CouponBean.ListBean data) {
            super.setData(data);
            // Status "1" hides both overlays, "2" shows only coupon_state_2 and "3" shows only
            // coupon_state_3. Any other value leaves the overlays as the recycled holder's
            // previous row set them.
            switch (data.getStatus()) {
                case "1":
                    coupon_state_2.setVisibility(View.GONE);
                    coupon_state_3.setVisibility(View.GONE);
                    break;
                case "2":
                    coupon_state_2.setVisibility(View.VISIBLE);
                    coupon_state_3.setVisibility(View.GONE);
                    break;
                case "3":
                    coupon_state_2.setVisibility(View.GONE);
                    coupon_state_3.setVisibility(View.VISIBLE);
                    break;
            }
            coupon_name.setText(data.getTitle());
            coupon_price.setText("¥" + data.getValue());
            // The description text is always cleared, and the merchant name goes into
            // coupon_full_price.
            coupon_desc.setText("");
            coupon_full_price.setText(data.getMerchants_name());
            // Both times are formatted as yyyy-MM-dd and joined with " ~ " after the validity
            // label.
            time.setText("有效期："+ MyStringUtils.formatTime(data.getStart_time(), "yyyy-MM-dd")+" ~ "+MyStringUtils.formatTime(data.getEnd_time(), "yyyy-MM-dd"));
        }
    }

}
