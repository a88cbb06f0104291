/*
 * Binds one picture of a time group into a nested grid cell and lets the user mark pictures. The
 * selection state lives in MyImgsActivity.instance. is_selected turns the selection box on,
 * is_selected_all forces the box icon, and selectedDataList holds the chosen ListBean objects.
 * MyImgsActivity.instance must be set before any row is bound or tapped.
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

public class ImgsItemAdapter extends BaseQuickAdapter<ImgsBean.TimeList.ListBean, BaseViewHolder> {

    public ImgsItemAdapter(int layoutResId, List<ImgsBean.TimeList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ImgsBean.TimeList.ListBean ListBean) {
        final ImageView item_selected = baseViewHolder.getView(R.id.item_selected);
        ImageView view = baseViewHolder.getView(R.id.item_imgs);
        baseViewHolder.addOnClickListener(R.id.item_selected);
        baseViewHolder.addOnClickListener(R.id.item_imgs);
        // The listener captures this row's ListBean and box, so a recycled box always acts on the
        // picture it currently shows.
        item_selected.setOnClickListener(getL(ListBean, item_selected));
        if (MyImgsActivity.instance.is_selected) {
            item_selected.setVisibility(View.VISIBLE);
            // "1" shows every box as selected and "2" as unselected. Any other value keeps the
            // icon from the box's previous bind.
            if (MyImgsActivity.instance.is_selected_all.equals("1")) {
                item_selected.setVisibility(View.VISIBLE);
                item_selected.setImageResource(R.drawable.frame_selected);
            } else if (MyImgsActivity.instance.is_selected_all.equals("2")) {
                item_selected.setVisibility(View.VISIBLE);
                item_selected.setImageResource(R.drawable.frame_normal);
            }
        } else {
            // INVISIBLE rather than GONE keeps the box's layout space.
            item_selected.setVisibility(View.INVISIBLE);
        }
        Glide.with(mContext).load(ListBean.getImgs()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) baseViewHolder.getView(R.id.item_imgs));
    }

    @NonNull
    private View.OnClickListener getL(final ImgsBean.TimeList.ListBean ListBean, final ImageView item_selected) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode, a tap toggles this picture in selectedDataList and swaps the
                // box icon. Outside selection mode, a tap empties the whole list.
                if (MyImgsActivity.instance.is_selected) {
                    // contains compares by equals. Removal below matches by getUser_imgs_id and
                    // returns after the first match, so at most one entry is removed per tap.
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
