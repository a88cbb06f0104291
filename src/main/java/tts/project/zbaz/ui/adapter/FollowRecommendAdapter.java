/*
 * Lists recommended users to follow in an EasyRecyclerView array adapter. Each row is an inner
 * myViewHolder built from the item_follow_recommend layout. Its setData picks a selected or
 * default mark from the item's select flag, writes the name and loads a circular avatar.
 * setOnClickListener stores a callback of the nested interface type on the adapter.
 */
package tts.project.zbaz.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ChartsBean;
import tts.project.zbaz.bean.FollowBean;
import tts.project.zbaz.view.glide.GlideRoundTransform;

public class FollowRecommendAdapter extends RecyclerArrayAdapter<FollowBean> {

    private onClickListener onClickListener;

    public FollowRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);
    }

    public void setOnClickListener(FollowRecommendAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class myViewHolder extends BaseViewHolder<FollowBean> {

        private TextView name;
        private ImageView iv_header;
        private ImageView iv_select;

        /**
         * The $ lookups find each child by id in the item layout just inflated by the super call.
         */
        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_recommend);
            name = $(R.id.tv_name);
            iv_header = $(R.id.iv_header);
            iv_select = $(R.id.iv_select);
        }

        @Override
        public void setData(FollowBean data) {
            // Both branches set the mark on every bind, so a recycled holder never keeps a
            // previous row's selection.
            if (data.isSelect()) {
                iv_select.setImageResource(R.mipmap.mine_cart_selected3x);
            } else {
                iv_select.setImageResource(R.mipmap.mine_cart_default3x);
            }
            name.setText(data.getUsername());
            // asBitmap decodes the image to a Bitmap for the transforms. The radius is half the
            // avatar view's layout width, which turns the center crop into a circle, and logo_icon
            // shows while loading.
            Glide.with(getContext())
                    .load(data.getImg())
                    .asBitmap()
                    .placeholder(R.drawable.logo_icon)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), iv_header.getLayoutParams().width / 2))
                    .into(iv_header);
        }
    }

    /**
     * Callback shape taking a row position and a ChartsBean.
     */
    public interface onClickListener {
        void focus(int position, ChartsBean bean);
    }
}
