/*
 * Binds TrendsListBean items into rows of R.layout.focus_dynamic_item through an EasyRecyclerView
 * RecyclerArrayAdapter. OnCreateViewHolder builds a myViewHolder, and the library calls its
 * setData for each position. setData picks an image preview or a video thumbnail by the item's
 * type, then fills the avatar, name, title, counts, elapsed time and like icon. Like taps go to
 * the onClick callback set through setOnClick, with the bound item and its data position. The
 * callback must be set before rows are bound, because setData attaches the tap handler only if the
 * callback is non-null at that moment.
 */
package tts.project.zbaz.ui.adapter.focus;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.TrendsListBean;
import tts.project.zbaz.ui.view.GlideRoundTransform;
import tts.project.zbaz.utils.TimeUitl;
import tts.project.zbaz.view.PalyImage;

public class FocusDynamicAdapter extends RecyclerArrayAdapter<TrendsListBean> {

    /**
     * Callback for like taps. It stays null until setOnClick is called, and rows bound while it is
     * null get no tap handler on iv_zan.
     */
    private onClick onClick;

    public void setOnClick(tts.project.zbaz.ui.adapter.focus.FocusDynamicAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public FocusDynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);
    }

    /**
     * Receives like taps with the tapped item and the position getDataPosition reports when the
     * tap happens.
     */
    public interface onClick {
        void zan(TrendsListBean data, int position);
    }

    public class myViewHolder extends BaseViewHolder<TrendsListBean> {

        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_num;
        private ImageView iv_header;
        private ConstraintLayout rl_image;
        private PalyImage iv_image;
        private ImageView iv_play;
        private ImageView iv_zan;


        private int width;

        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.focus_dynamic_item);
            tv_name = (TextView) $(R.id.tv_name);
            tv_time = (TextView) $(R.id.tv_time);
            tv_content = (TextView) $(R.id.tv_content);
            tv_num = (TextView) $(R.id.tv_num);
            iv_header = (ImageView) $(R.id.iv_header);
            rl_image = $(R.id.rl_image);
            iv_image = $(R.id.iv_image);
            iv_play = $(R.id.iv_play);
            iv_zan = $(R.id.iv_zan);

            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            width = dm.widthPixels;
            // Stops RecyclerView from reusing this holder for another position, so visibility,
            // images and listeners set in setData never carry over to a different item. In
            // exchange, rows that scroll into view get fresh holders and fresh inflations.
            setIsRecyclable(false);
        }

        @Override
        public void setData(final TrendsListBean data) {
            super.setData(data);
            // Type "1" shows the picture at getUrl, and types "2" and "3" show the play overlay
            // over the getImg thumbnail. Any other type skips this block and leaves the preview as
            // inflated. getType must not be null, because a String switch throws
            // NullPointerException on null.
            switch (data.getType()) {
                case "1":
                    if (TextUtils.isEmpty(data.getUrl())) {
                        rl_image.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                    } else {
                        rl_image.setVisibility(View.VISIBLE);
                        Glide.with(getContext())
                                .load(data.getUrl())
                                .asBitmap()
                                .error(R.drawable.logo_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_image);
                        iv_play.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                case "3":
                    if (TextUtils.isEmpty(data.getUrl())) {
                        rl_image.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                    } else {
                        iv_play.setVisibility(View.VISIBLE);
                        Glide.with(getContext())
                                .load(data.getImg())
                                .asBitmap()
                                .error(R.drawable.logo_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_image);
                    }
                    break;
            }
            // The corner radius is half the header's layout width, which gives a circle when that
            // width is a fixed pixel size. For MATCH_PARENT (-1) or WRAP_CONTENT (-2), the integer
            // division gives 0 or -1 instead.
            Glide.with(getContext()).load(data.getHeader_img()).transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), iv_header.getLayoutParams().width / 2)).error(R.drawable.logo_icon).into(iv_header);
            tv_name.setText(data.getUsername());
            tv_content.setText(data.getTitle());
            // The like count is filled from getZan, the comment count from getCount.
            tv_num.setText(data.getZan() + "人点赞" + " · " + data.getCount() + "条评论");
            // Parses play_time with the pattern yyyy-MM-dd HH:mm:ss and shows the text that
            // TimeUitl's toStringPeriod returns for it.
            tv_time.setText(TimeUitl.newInstall(data.getPlay_time(), "yyyy-MM-dd HH:mm:ss").toStringPeriod());
            Log.e("zan_status", getDataPosition() + " : " + data.getZan());
            // The zan_act_selected3x icon appears only when getZan is exactly the string "1". Any
            // other value, null included, loads zan_hold3x.
            if ("1".equals(data.getZan()))
                Glide.with(getContext()).load(R.mipmap.zan_act_selected3x).into(iv_zan);
            else
                Glide.with(getContext()).load(R.mipmap.zan_hold3x).into(iv_zan);

            if (onClick != null) {
                iv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not at bind time.
                        onClick.zan(data, getDataPosition());
                    }
                });
            }
        }

    }
}
