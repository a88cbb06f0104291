/*
 * Binds head-image items to rows. The avatar loads from the item's image with logo_icon as the
 * fallback when loading fails, and a badge image is chosen by the item's type.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HeadImageBean;

public class AnchorAdapter extends BaseQuickAdapter<HeadImageBean.ListBean, BaseViewHolder> {

    public AnchorAdapter(int layoutResId, List<HeadImageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeadImageBean.ListBean listBean) {
        ImageView icon = (ImageView) baseViewHolder.getView(R.id.avatar);
        Glide.with(mContext).load(listBean.getImg()).error(R.drawable.logo_icon).into(icon);
        ImageView avatar_bz = (ImageView) baseViewHolder.getView(R.id.avatar_bz);

        // Type "2" shows a fixed local badge drawable. Any other type loads the item's grade image
        // into the badge instead.
        if (listBean.getType().equals("2")) {
            Glide.with(mContext).load(R.drawable.zhibobiaozhi).into(avatar_bz);
        } else {
            Glide.with(mContext).load(listBean.getGrade_img()).into(avatar_bz);
        }


    }
}
