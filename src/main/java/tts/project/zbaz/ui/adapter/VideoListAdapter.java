/*
 * Binds VideoBean rows with two Glide-loaded images, the bean's img into my_video_icon and its
 * video_img into home_void_icon, plus username and title text. Both requests use
 * DiskCacheStrategy.ALL, so each URL's source and resized copies are cached separately on disk.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.VideoBean;

public class VideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoListAdapter(int layoutResId, List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoBean goodsBean) {

        Glide.with(mContext).load(goodsBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) baseViewHolder.getView(R.id.my_video_icon));
        // This is a separate request, so the two images load independently and either may finish
        // first.
        Glide.with(mContext).load(goodsBean.getVideo_img()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) baseViewHolder.getView(R.id.home_void_icon));
        baseViewHolder.setText(R.id.my_video_nickname, goodsBean.getUsername());
        baseViewHolder.setText(R.id.my_video_title, goodsBean.getTitle());

    }

}
