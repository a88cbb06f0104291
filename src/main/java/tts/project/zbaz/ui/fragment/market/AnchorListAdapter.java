/*
 * Binds merchant entries to list_live_item rows, and each row's content depends on live_id. A
 * live_id of "0" shows the fans count, the merchant description and hides the title badge. Any
 * other value shows total sales, the title and the badge. The name and image are the same in both
 * cases.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ShoppingBean;

public class AnchorListAdapter extends RecyclerArrayAdapter<ShoppingBean.MerchantsListBean> {

    public AnchorListAdapter(Context context, List<ShoppingBean.MerchantsListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShoppingBean.MerchantsListBean> {

        ImageView iv;
        TextView tvTitle;
        TextView tvName;
        TextView tvViewer;
        TextView home_void_title;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_live_item);
            iv = $(R.id.iv);
            tvTitle = $(R.id.tvTitle);
            tvName = $(R.id.tvName);
            tvViewer = $(R.id.tvViewer);
            home_void_title = $(R.id.home_void_title);
        }

        @Override
        public void setData(ShoppingBean.MerchantsListBean data) {
            tvName.setText(data.getMerchants_name());
            // "0".equals also sends a null live_id to the second branch, so it is treated as live.
            if ("0".equals(data.getLive_id())) {
                tvViewer.setText(data.getFans_count());
                Glide.with(getContext()).load(data.getMerchants_img()).into(iv);
                // Each branch sets the badge visibility, so a recycled row never keeps the
                // previous merchant's state.
                home_void_title.setVisibility(View.GONE);
                tvTitle.setText(data.getMerchants_content());
            } else {
                tvViewer.setText(data.getTotal_sales());
                Glide.with(getContext()).load(data.getMerchants_img()).into(iv);
                home_void_title.setVisibility(View.VISIBLE);
                tvTitle.setText(data.getTitle());
            }
        }
    }
}
