/*
 * Binds ChartsBean ranking entries into rows of R.layout.hot_list_con_item, showing rank number,
 * avatar, a name with a grade badge, total charm value and a follow button. Button taps go to the
 * listener set through setOnClickListener, together with the row's data position and item. The
 * listener is looked up when the tap happens, so it can be set before or after rows are bound.
 */
package tts.project.zbaz.ui.adapter.hot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ChartsBean;
import tts.project.zbaz.ui.view.GlideRoundTransform;

public class HotListConAdapter extends RecyclerArrayAdapter<ChartsBean> {

    private onClickListener onClickListener;

    public HotListConAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);
    }

    public void setOnClickListener(HotListConAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives follow-button taps, with the position getDataPosition reports at the moment of the
     * tap and the item bound to that row.
     */
    public interface onClickListener {
        void focus(int position, ChartsBean data);
    }

    public class myViewHolder extends BaseViewHolder<ChartsBean> {

        private TextView tv_ranking_num;
        private ImageView iv_header;
        private TextView tv_name;
        private TextView tv_charm_value;
        private Button btFocus;

        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.hot_list_con_item);
            tv_ranking_num = (TextView) $(R.id.tv_ranking_num);
            iv_header = (ImageView) $(R.id.iv_header);
            tv_name = (TextView) $(R.id.tv_name);
            tv_charm_value = (TextView) $(R.id.tv_charm_value);
            btFocus = (Button) $(R.id.bt_focus);
        }

        @Override
        public void setData(final ChartsBean data) {
            // Displayed ranks start at 2: data position 0 shows "2", and position 4 shows "6".
            tv_ranking_num.setText((getDataPosition() + 2) + "");
            tv_name.setText(data.getUsername());
            // Puts the label meaning "total charm value" before the count, so a count of 350 reads
            // 魅力总值:350.
            tv_charm_value.setText("魅力总值:" + data.getCount());
            Glide
                    .with(getContext())
                    .load(data.getImg())
                    .error(R.drawable.logo_icon)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), iv_header.getLayoutParams().width / 2))
                    .into(iv_header);
            // Sets a 10 px gap between the name text and the badge drawable placed beside it
            // below.
            tv_name.setCompoundDrawablePadding(10);
            // The grade badge loads asynchronously and is placed as the right-hand compound
            // drawable at its intrinsic size only once it arrives. Until then the name shows
            // without a badge, and it stays without one if the load never completes.
            Glide.with(getContext()).load(data.getGrade_img()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                }
            });
            // Only the exact string "1" from getIs_follow selects the 关注 label. Any other value,
            // null included, shows 已关注.
            if ("1".equals(data.getIs_follow())) {
                btFocus.setText("关注");
            } else {
                btFocus.setText("已关注");
            }
            // This listener checks onClickListener for null inside the click, not at bind time.
            btFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.focus(getDataPosition(), data);
                    }
                }
            });
        }
    }
}
