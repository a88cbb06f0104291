/*
 * Binds LiveBean rows with a cover image loaded through Glide, the username and a grade badge. The
 * grade and the badge view are passed to UIHelper.showLv, and then the same grade is written as
 * the badge text.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.ui.common.UIHelper;

public class NearbyListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    public NearbyListAdapter(int layoutResId, List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveBean goodsBean) {


        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk,
        // so a row bound again after scrolling can reuse them.
        Glide.with(mContext).load(goodsBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) baseViewHolder.getView(R.id.nearby_icon));
        TextView nearby_lv = (TextView) baseViewHolder.getView(R.id.nearby_lv);
        UIHelper.showLv(goodsBean.getGrade(), nearby_lv);
        nearby_lv.setText(goodsBean.getGrade());
        baseViewHolder.setText(R.id.name, goodsBean.getUsername());

    }

}
