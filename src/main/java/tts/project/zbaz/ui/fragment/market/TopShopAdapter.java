/*
 * Binds shop rows in a list adapter whose items may be either of two merchant bean types.
 * OnCreateViewHolder gives every row the same holder on item_top_shop, and the holder's setData
 * picks what to show by checking the runtime type of the item.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.Merchants;
import tts.project.zbaz.bean.ShoppingBean;

/**
 * Items are held as Object so that both merchant bean types can share one list.
 */
public class TopShopAdapter extends RecyclerArrayAdapter<Object> {

    public TopShopAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<Object> {
        private ImageView iv_img = $(R.id.iv_img);
        private TextView tv_name = $(R.id.tv_name);
        private TextView conten = $(R.id.tv_level);
        private TextView tv_cancle = $(R.id.tv_cancle);
        private TextView tv_sale_num = $(R.id.tv_sale_num);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_shop);


        }

        @Override
        public void setData(Object object) {
            super.setData(object);
            // A ShoppingBean.MerchantsListBean fills all four text and image views, a
            // Merchants.ListBean fills only the name and the logo and leaves the level and sales
            // views as they were, and any other object changes nothing.
            if (object instanceof ShoppingBean.MerchantsListBean) {
                ShoppingBean.MerchantsListBean data = (ShoppingBean.MerchantsListBean) object;
                tv_sale_num.setText("月销量：" + data.getTotal_sales());
                tv_name.setText(data.getMerchants_name());
                conten.setText(data.getMerchants_content());
                // The logo drawable shows until the merchant image has loaded.
                Glide.with(getContext()).load(data.getMerchants_img()).placeholder(R.drawable.logo_icon).into(iv_img);
            } else {
                if (object instanceof Merchants.ListBean) {
                    Merchants.ListBean data = (Merchants.ListBean) object;
                    tv_name.setText(data.getMerchants_name());
                    Glide.with(getContext()).load(data.getMerchants_img()).placeholder(R.drawable.logo_icon).into(iv_img);
                }
            }


        }
    }


}
