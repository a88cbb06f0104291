/*
 * Binds trend list items into a two-column staggered feed. Each holder looks up its child views
 * once, then setData loads the cover and a rounded header image with Glide and fills the title,
 * count and username texts. The cover is sized to half the screen width, and its height alternates
 * by adapter position so that neighbouring cards differ in height.
 */
package tts.project.zbaz.ui.fragment.near;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.TrendsListBean;
import tts.project.zbaz.view.glide.GlideRoundTransform;
import tts.project.zbaz.view.ui_view.ImageRoundedView;

/**
 * 动态Adapter
 */
public class DynamicAdapter extends RecyclerArrayAdapter<TrendsListBean> {
    public DynamicAdapter(Context context) {
        super(context);
    }


    /**
     * Every view type gets the same holder, and the holder inflates the item layout against the
     * parent itself.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);
    }

    /**
     * Holds the item's child views, found once in the constructor, so setData only has to fill
     * them for each bound item.
     */
    public class myViewHolder extends BaseViewHolder<TrendsListBean> {
        ImageRoundedView iv_cover ;
        ImageView iv_head ;
        TextView tvTitle ;
        ImageView zan ;
        TextView tv_distance ;
        TextView iv_replay ;
        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.near_dynamic_item);
            iv_cover = $(R.id.iv_cover);
            iv_head = $(R.id.iv_head);
            tvTitle = $(R.id.tv_title);
            zan = $(R.id.zan);
            tv_distance = $(R.id.tv_distance);
            iv_replay = $(R.id.iv_replay);
        }

        @Override
        public void setData(TrendsListBean trendsListBean) {
            // No error drawable is set for the cover, unlike the header below.
            Glide.with(getContext()).load(trendsListBean.getImg())
                    .asBitmap().into(iv_cover);
            // The header is center-cropped first and then rounded with a radius of half the header
            // view's layout width, so an 80 px wide header gets a 40 px radius. This needs a fixed
            // pixel width in the layout params, because match and wrap values are negative
            // constants. A failed load shows the app logo.
            Glide.with(getContext()).load(trendsListBean.getHeader_img())
                    .error(R.drawable.logo_icon)
                    .transform(new BitmapTransformation[]{new CenterCrop(getContext()), new GlideRoundTransform(getContext(), iv_head.getLayoutParams().width / 2)})
                    .into(iv_head);
            // The cast requires the cover view's context to be an Activity. The width is read from
            // the default display.
            int widthPixels = ((Activity) iv_cover.getContext()).getWindowManager().getDefaultDisplay().getWidth();//得到屏幕宽度
            ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
            // Half the screen width gives one cover per column, so a 1080 px wide screen gives a
            // 540 px cover width.
            layoutParams.width =  widthPixels / 2 ;
            // Even positions get 400 px and odd positions get 500 px, so positions 0, 1 and 2 get
            // heights of 400, 500 and 400.
            if (getAdapterPosition() % 2 == 0) {
                layoutParams.height = 400 ;
            } else {
                layoutParams.height = 500 ;
            }
            tvTitle.setText(trendsListBean.getTitle());
            iv_replay.setText(trendsListBean.getCount());
            tv_distance.setText(trendsListBean.getUsername());

        }
    }
}
