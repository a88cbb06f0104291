/*
 * Binds one picture of a time group into a nested grid cell by loading getImgs into item_imgs with
 * Glide. Glide caches both the source and the resized image on disk. Unlike ImgsItemAdapter, its
 * bind sets no selection box state and attaches no click listener.
 */
package tts.project.zbaz.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ImgsBean;
import tts.project.zbaz.ui.activity.MyImgsActivity;

public class ImgsItemFragmentAdapter extends BaseQuickAdapter<ImgsBean.TimeList.ListBean, BaseViewHolder> {

    public ImgsItemFragmentAdapter(int layoutResId, List<ImgsBean.TimeList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ImgsBean.TimeList.ListBean ListBean) {
        final ImageView item_selected = baseViewHolder.getView(R.id.item_selected);
        ImageView view = baseViewHolder.getView(R.id.item_imgs);
        // Glide cancels any earlier request on this view before starting, so a recycled cell does
        // not end up showing the previous picture once loading completes.
        Glide.with(mContext).load(ListBean.getImgs()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) baseViewHolder.getView(R.id.item_imgs));
    }

    @NonNull
    private View.OnClickListener getL(final ImgsBean.TimeList.ListBean ListBean, final ImageView item_selected) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyImgsActivity.instance.is_selected) {
                    if (MyImgsActivity.instance.selectedDataList.contains(ListBean)) {
                        item_selected.setImageResource(R.drawable.frame_normal);
                        for (int j = 0; j < MyImgsActivity.instance.selectedDataList.size(); j++) {
                            if (MyImgsActivity.instance.selectedDataList.get(j).getUser_imgs_id() == ListBean.getUser_imgs_id()) {
                                MyImgsActivity.instance.selectedDataList.remove(j);
                                return;
                            }
                        }
                    } else {
                        item_selected.setImageResource(R.drawable.frame_selected);
                        MyImgsActivity.instance.selectedDataList.add(ListBean);
                    }
                } else {
                    MyImgsActivity.instance.selectedDataList.clear();
                }
            }
        };
    }
}
