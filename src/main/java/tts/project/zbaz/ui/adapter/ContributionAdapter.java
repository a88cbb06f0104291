/*
 * Ranks contributors in a list where the first three positions each have their own layout and
 * every later position shares a common one. getItemViewType maps each position to one of four type
 * codes, and the constructor registers a layout for each code. convert fills the fields the
 * layouts share: total, a rank label from position four onward, count, level, name and sex icon.
 */
package tts.project.zbaz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ContributionBean;
import tts.project.zbaz.ui.common.UIHelper;

public class ContributionAdapter extends BaseMultiItemQuickAdapter<ContributionBean.ListBean, BaseViewHolder> {

    /**
     * Type codes keyed to layouts in the constructor. getItemViewType returns them by position
     * instead of reading them from the items.
     */
    public static final int TYPE_TYPE1 = 0xff01;
    public static final int TYPE_TYPE2 = 0xff02;
    public static final int TYPE_TYPE3 = 0xff03;
    public static final int TYPE = 0xff04;

    public ContributionAdapter(List<ContributionBean.ListBean> data) {
        super(data);

        addItemType(TYPE_TYPE1, R.layout.item_activity_contribution1);
        addItemType(TYPE_TYPE2, R.layout.item_activity_contribution2);
        addItemType(TYPE_TYPE3, R.layout.item_activity_contribution3);
        addItemType(TYPE, R.layout.item_activity_contribution);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContributionBean.ListBean listBean) {
        // The total text is written only when the item's total is non-null.
        if (listBean.getTotal() != null) {
            TextView top_gxs = (TextView) baseViewHolder.getView(R.id.top_gxs);
            top_gxs.setText(listBean.getTotal() + "贡献");
        }
        // Rank text is set only from the fourth row on. Layout positions are zero-based, so
        // position 3 shows NO.4.
        if (baseViewHolder.getLayoutPosition() >= 3) {
            TextView ph = (TextView) baseViewHolder.getView(R.id.ph);
            ph.setText("NO." + (baseViewHolder.getLayoutPosition() + 1));
        }

        baseViewHolder.setText(R.id.gxb_fs, listBean.getCount());
        Glide.with(mContext).load(listBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) baseViewHolder.getView(R.id.activity_lv_img));
        TextView lv =  (TextView) baseViewHolder.getView(R.id.peson_lv);
        UIHelper.showLv(listBean.getGrade(), lv);
        lv.setText(listBean.getGrade());
        baseViewHolder.setText(R.id.my_video_nickname, listBean.getUsername());
        ImageView peson_sex = (ImageView) baseViewHolder.getView(R.id.peson_sex);
        // getSex must be non-null here because isEmpty is called on it. An empty value hides the
        // icon but keeps its space (INVISIBLE). "1" selects one drawable and any other value
        // selects the other.
        if (!listBean.getSex().isEmpty()) {
            peson_sex.setVisibility(View.VISIBLE);
            if (listBean.getSex().equals("1")) {
                peson_sex.setImageResource(R.drawable.nan);
            } else {
                peson_sex.setImageResource(R.drawable.nv);
            }
        }else{
            peson_sex.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Overrides the base multi-type lookup so the type depends only on position. Positions 0, 1
     * and 2 get their own codes and every other position gets the common TYPE, so position 5
     * returns 0xff04.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;
        if (position == 0) {
            itemType = TYPE_TYPE1;
        } else if (position == 1) {
            itemType = TYPE_TYPE2;
        } else if (position == 2) {
            itemType = TYPE_TYPE3;
        } else {
            itemType = TYPE;
        }
        return itemType;
    }
}
