/*
 * Binds each LiveBean into a row. It loads the bean's single image into both my_video_icon and
 * home_void_icon and shows its title and user name.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;

public class LiveListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    public LiveListAdapter(int layoutResId, List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveBean goodsBean) {
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk, so later
        // binds of the same image URL can be served from the cache.
        Glide.with(mContext).load(goodsBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) baseViewHolder.getView(R.id.my_video_icon));
        Glide.with(mContext).load(goodsBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) baseViewHolder.getView(R.id.home_void_icon));
        baseViewHolder.setText(R.id.my_video_title, goodsBean.getTitle());
        baseViewHolder.setText(R.id.my_video_nickname, goodsBean.getUsername());
    }
}
