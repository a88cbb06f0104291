/*
 * Adapter for a list of HaveGuanzhuBean.ListBean items, where each row shows a cover image, a
 * round avatar, a title, the item's zan value and the username. OnCreateViewHolder makes one
 * myViewHolder per row, and setData fills it. The cover is sized to half the screen width with a
 * random height, so rows get uneven heights.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.view.glide.GlideRoundTransform;
import tts.project.zbaz.view.ui_view.ImageRoundedView;

public class ActivityAdapter extends RecyclerArrayAdapter<HaveGuanzhuBean.ListBean> {
    public ActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);

    }

    public class myViewHolder extends BaseViewHolder<HaveGuanzhuBean.ListBean> {
        ImageRoundedView iv_cover;
        ImageView iv_head;
        TextView tvTitle;
        ImageView zan;
        TextView tv_distance;
        TextView iv_replay;

        /**
         * The row layout is inflated by the super constructor, so the $ lookups find views inside
         * it.
         */
        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_activity);
            iv_cover = $(R.id.iv_cover);
            iv_head = $(R.id.iv_head);
            tvTitle = $(R.id.tv_title);
            zan = $(R.id.zan);
            tv_distance = $(R.id.tv_distance);
            iv_replay = $(R.id.iv_replay);
        }

        @Override
        public void setData(HaveGuanzhuBean.ListBean data) {
            Glide.with(getContext()).load(data.getImg()).asBitmap().into(iv_cover);
            // The avatar is center-cropped and then rounded with a radius of half its laid-out
            // width. The logo drawable is shown if loading fails.
            Glide.with(getContext()).load(data.getHeader_img()).error(R.drawable.logo_icon).transform(new BitmapTransformation[]{new CenterCrop(getContext()), new GlideRoundTransform(getContext(), iv_head.getLayoutParams().width / 2)}).into(iv_head);
            //利用WindowManager在Activity中获取屏幕的宽
            Activity activity = (Activity) iv_cover.getContext();
            WindowManager manager = activity.getWindowManager();
            // The display width is in pixels. On a 1080-pixel-wide screen the cover is 540 pixels
            // wide.
            int screenWidth = manager.getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams imgLp = iv_cover.getLayoutParams();
            imgLp.width = screenWidth / 2;
            //制造随机高度
            imgLp.height = (int) (400 + Math.random() * 200);
            iv_cover.setLayoutParams(imgLp);

            tvTitle.setText(data.getTitle());
            // iv_replay receives the zan value and tv_distance receives the username, whatever
            // their names suggest.
            iv_replay.setText(data.getZan());
            tv_distance.setText(data.getUsername());
        }

    }

}
