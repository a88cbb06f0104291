/*
 * BaseQuickAdapter that binds followed shops to rows showing the shop name, the monthly sales
 * after a fixed label, and the shop image. It also registers the follow button so taps on it reach
 * the adapter's child-click listener.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.Attentionshopbean;

public class AttentionshopAdapter extends BaseQuickAdapter<Attentionshopbean.ListBean, BaseViewHolder> {
    public AttentionshopAdapter(int layoutResId, @Nullable List<Attentionshopbean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Attentionshopbean.ListBean attentionshopbean) {
        baseViewHolder.setText(R.id.item_title, attentionshopbean.getMerchants_name());
        baseViewHolder.setText(R.id.old_pirce, "月销量" + attentionshopbean.getMonth_sales());
        ImageView view = baseViewHolder.getView(R.id.item_img);
        Glide.with(mContext)
                .load(attentionshopbean.getMerchants_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        // Only the guanzhu child is registered; its taps go to any OnItemChildClickListener set on
        // this adapter, along with the row position.
        baseViewHolder.addOnClickListener(R.id.guanzhu);
    }

}
