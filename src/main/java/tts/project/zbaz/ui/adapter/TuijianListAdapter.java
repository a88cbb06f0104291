/*
 * Binds NearbyBean rows as cover images with watch counts. Each cover is loaded through Glide with
 * a GlideRoundTransform built from the context and 8, and is cached on disk in all forms.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.NearbyBean;
import tts.project.zbaz.ui.view.GlideRoundTransform;

public class TuijianListAdapter extends BaseQuickAdapter<NearbyBean, BaseViewHolder> {
    public TuijianListAdapter(int layoutResId, List<NearbyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NearbyBean goodsBean) {

        Glide.with(mContext).load(goodsBean.getImg())
                .transform(new GlideRoundTransform(mContext, 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) baseViewHolder.getView(R.id.nearby_icon));
        // The watch count is followed by a fixed suffix, so a count of 120 renders as "120 人观看".
        baseViewHolder.setText(R.id.nearby_distance, goodsBean.getWatch_nums() + " 人观看");

    }

}
