/*
 * Binds each followed entry of a HaveGuanzhuBean list into a card with a rounded avatar, a cover
 * picture, a content-type badge, a title, a count and a user name. The private ispubu flag is set
 * only through setispubuliu and is read on every bind. It switches convert between two layouts.
 * One hides constraintLayout2 and gives every cover the same height; the other shows
 * constraintLayout2 and alternates cover heights by position. Changing the flag affects only rows
 * bound after the change.
 */
package tts.project.zbaz.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.view.glide.GlideRoundTransform;

public class GuanzhuListAdapter extends BaseQuickAdapter<HaveGuanzhuBean.ListBean, BaseViewHolder> {
    /**
     * False by default, so rows use the layout with alternating heights until setispubuliu(true)
     * is called.
     */
    private boolean ispubu;

    public GuanzhuListAdapter(int layoutResId, List<HaveGuanzhuBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final HaveGuanzhuBean.ListBean wangHongListBean) {
        // A null item leaves the recycled row exactly as it was, still showing the previous item's
        // pictures and text.
        if (wangHongListBean != null) {
            ImageView iv_head = baseViewHolder.getView(R.id.iv_head);
            ImageView type = baseViewHolder.getView(R.id.type);
            ImageView iv_cover = baseViewHolder.getView(R.id.iv_cover);
            TextView huifang = baseViewHolder.getView(R.id.huifang);
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            TextView tv_distance = baseViewHolder.getView(R.id.tv_distance);
            TextView iv_replay = baseViewHolder.getView(R.id.iv_replay);
            ConstraintLayout constraintLayout2 = baseViewHolder.getView(R.id.constraintLayout2);
            // The corner radius is half the avatar view's layout width, so a square view becomes a
            // circle: a 120 px wide view gets a radius of 60. The width must be an exact pixel
            // size, because MATCH_PARENT (-1) divides to a radius of 0 in integer math.
            Glide.with(mContext).load(wangHongListBean.getHeader_img()).error(R.drawable.logo_icon).transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, iv_head.getLayoutParams().width / 2)}).into(iv_head);
            // asBitmap decodes the cover as a still bitmap, so an animated source shows a single
            // frame.
            Glide.with(mContext).load(wangHongListBean.getImg()).asBitmap().into(iv_cover);
            // Both branches hide huifang and show the type badge; they differ only in whether
            // constraintLayout2 is visible.
            if (ispubu) {
                huifang.setVisibility(View.GONE);
                type.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.GONE);
                // The type string picks the badge icon. A value other than "1" to "6" sets
                // nothing, so the view keeps the icon from its previous bind.
                switch (wangHongListBean.getType()) {
                    case "1":
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yubo));
                        break;
                    case "2":
                        //直播
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.onlive));
                        break;
                    case "3":
                        //录播
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lubo));
                        break;
                    case "4":
                        //视频
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video));
                        break;
                    case "5":
                        //图集
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photo));
                        break;
                    case "6":
                        //文章
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.article));
                        break;
                }
            } else {
                huifang.setVisibility(View.GONE);
                type.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.VISIBLE);
                switch (wangHongListBean.getType()) {
                    case "1":
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yubo));
                        break;
                    case "2":
                        //直播
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.onlive));
                        break;
                    case "3":
                        //录播
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lubo));
                        break;
                    case "4":
                        //视频
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video));
                        break;
                    case "5":
                        //图集
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photo));
                        break;
                    case "6":
                        //文章
                        type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.article));
                        break;
                }
            }
            // Screen width in pixels. The cover view's context must be an Activity, or this cast
            // throws ClassCastException.
            int width1 = ((Activity) iv_cover.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
            //处理图片大小
            if (ispubu) {
                params.width = width1 / 2;
                if (baseViewHolder.getAdapterPosition() % 2 == 0) {
                    params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.x300);
                } else {
                    params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.x300);
                }
            } else {
                // Here even adapter positions get x300 and odd positions get y400, so neighbouring
                // covers differ in height; position 3 gets y400.
                params.width = width1 / 2;
                if (baseViewHolder.getAdapterPosition() % 2 == 0) {
                    params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.x300);
                } else {
                    params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.y400);
                }
            }
            // setLayoutParams requests a new layout so that the changed width and height take
            // effect.
            iv_cover.setLayoutParams(params);
            tvTitle.setText(wangHongListBean.getTitle());
            iv_replay.setText(wangHongListBean.getCount());
            tv_distance.setText(wangHongListBean.getUsername());
        }
    }

    /**
     * Sets the mode that convert reads. Rows already on screen keep their old layout until they
     * are bound again.
     */
    public void setispubuliu(boolean ispubuliu) {
        ispubu = ispubuliu;
    }
}
