/*
 * Binds each ManagerListBean to a draggable list row showing a circular avatar loaded through
 * Glide, a nickname and a signature line. The draggable base class supplies the drag behaviour,
 * and convert only fills the row's views, using fixed placeholder text when the signature or
 * username is null.
 */
package tts.project.zbaz.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ManagerListBean;

public class ManagerListAdapter extends BaseItemDraggableAdapter<ManagerListBean, BaseViewHolder> {

    public ManagerListAdapter(int layoutResId, ArrayList<ManagerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ManagerListBean goodsBean) {
        // The avatar request is made only for a non-null image, so a null image starts no load for
        // this row.
        if (goodsBean.getImg() != null) {

            Glide.with(mContext).load(goodsBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((CircleImageView) baseViewHolder.getView(R.id.me_fragment_icon));
        }
        baseViewHolder.setText(R.id.nickname, goodsBean.getUsername());
        if (goodsBean.getAutograph() != null) {

            baseViewHolder.setText(R.id.content, goodsBean.getAutograph());
        }else {
            baseViewHolder.setText(R.id.content, "未设置");
        }
        // The nickname text shown is the one set by this check, so a null username gets a
        // placeholder string.
        if (goodsBean.getUsername() != null) {
            baseViewHolder.setText(R.id.nickname, goodsBean.getUsername());
        } else {
            baseViewHolder.setText(R.id.nickname, "未知");

        }
    }


}
