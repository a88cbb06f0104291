/*
 * Lists uploaded videos with a thumbnail, title, play count and upload date, and exposes helpers
 * for a PLVideoTextureView. Each ViewHolder registers a prepared listener on its own video view,
 * so play, which sets the path and calls start, is followed by another start once the stream is
 * prepared. Tapping the thumbnail only calls the single SelectListener set through
 * setOnSelectListener and does not pass on which video was tapped.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

import tts.project.zbaz.R;

public class VideoListAdapter extends RecyclerArrayAdapter<VideoBean.ListBean> {
    public VideoListAdapter(Context context, List<VideoBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Null-checked wrapper. pause and stopPlayback below follow the same pattern, while play does
     * not check vtv.
     */
    private void start(PLVideoTextureView vtv) {
        if (vtv != null) {
            vtv.start();
        }
    }

    public void pause(PLVideoTextureView vtv) {
        if (vtv != null) {
            vtv.pause();
        }
    }

    public void stopPlayback(PLVideoTextureView vtv) {
        if (vtv != null) {
            vtv.stopPlayback();
        }
    }

    public void play(String url, PLVideoTextureView vtv) {
        vtv.setVideoPath(url);
        vtv.start();
    }

    public class ViewHolder extends BaseViewHolder<VideoBean.ListBean> {

        private TextView title = $(R.id.tvTitle);

        private TextView nums = $(R.id.nums);
        private ImageView img = $(R.id.iv);
        private TextView time = $(R.id.time);

        private ImageView play = $(R.id.play);
        private ImageView stop = $(R.id.stop);
        /**
         * Public, so code holding the holder can pass it to play, pause or stopPlayback.
         */
        public PLVideoTextureView vtv = $(R.id.vtv);
        private ImageView video_preview = $(R.id.video_preview);
        private boolean is_one = true;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop_video);

            // Registered once per holder, so it stays on the view when the holder is rebound to
            // another item.
            vtv.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int i) {
                    start(vtv);
                }
            });


        }


        @Override
        public void setData(VideoBean.ListBean person) {

            Log.i("ViewHolder", "position" + getDataPosition());


            // The same thumbnail URL is loaded into both img and video_preview, and
            // DiskCacheStrategy.ALL caches it on disk in both original and transformed form.
            Glide.with(getContext()).load(person.getVideo_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);


            title.setText(person.getTitle());
            nums.setText("播放次数：" + person.getWatch_nums());
            time.setText("上传时间：" + person.getDate());


            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // setOnSelectListener must be called before any thumbnail tap, since
                    // selectListener is not null-checked here.
                    selectListener.OnClick();
                }
            });
            Glide.with(getContext()).load(person.getVideo_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(video_preview);

        }
    }

    public SelectListener selectListener;

    public interface SelectListener {
        void OnClick();
    }

    public void setOnSelectListener(SelectListener se) {
        selectListener = se;
    }
}
