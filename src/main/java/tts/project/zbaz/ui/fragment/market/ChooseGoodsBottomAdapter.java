/*
 * Binds each goods item of a list to a row by loading its goods_img value into the row's ImageView
 * with Glide; nothing else of the item is shown.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ChooseShopgoodsbean;

public class ChooseGoodsBottomAdapter extends BaseQuickAdapter<ChooseShopgoodsbean.ListBean, BaseViewHolder> {

    public ChooseGoodsBottomAdapter(int layoutResId, @Nullable List<ChooseShopgoodsbean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChooseShopgoodsbean.ListBean s) {
        // The layout passed to the constructor must hold an ImageView with id img for this lookup
        // and cast to succeed.
        ImageView view = (ImageView) baseViewHolder.getView(R.id.img);
        Glide.with(mContext)
                .load(s.getGoods_img())
                .into(view);
    }
}
