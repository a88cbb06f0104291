/*
 * Binds RecordBean rows like MyFragmentliveAdapter, but drives a selection marker from state held
 * on MyLiveActivity.instance. is_edit decides whether the marker shows and is_selected_all picks
 * its image. Because convert reads that shared state only at bind time, changes take effect when
 * rows are rebound, and the static instance must be set before the list binds.
 */
package tts.project.zbaz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.ui.activity.MyLiveActivity;

public class MyliveAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public MyliveAdapter(int layoutResId, List<RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecordBean ListBean) {
        if (ListBean != null) {
            ImageView item_selected = (ImageView) baseViewHolder.getView(R.id.item_selected);
            // Outside edit mode the marker is hidden. In edit mode it is visible: "1" shows
            // frame_selected, "2" shows frame_normal, and any other value keeps the image the view
            // already has.
            if (MyLiveActivity.instance.is_edit) {
                item_selected.setVisibility(View.VISIBLE);
                if (MyLiveActivity.instance.is_selected_all.equals("1")) {
                    item_selected.setVisibility(View.VISIBLE);
                    item_selected.setImageResource(R.drawable.frame_selected);
                } else if (MyLiveActivity.instance.is_selected_all.equals("2")) {
                    item_selected.setVisibility(View.VISIBLE);
                    item_selected.setImageResource(R.drawable.frame_normal);
                }
            } else {
                item_selected.setVisibility(View.GONE);
            }
            baseViewHolder.setText(R.id.title, ListBean.getTitle());
            baseViewHolder.setText(R.id.count, ListBean.getPlay_number());
            baseViewHolder.setText(R.id.time, ListBean.getIntime());
        }

    }
}
