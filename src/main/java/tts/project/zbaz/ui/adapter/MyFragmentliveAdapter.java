/*
 * Binds RecordBean rows with title, play count and intime text, and hides the selection marker on
 * every bind, so this list never shows a selectable state.
 */
package tts.project.zbaz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.RecordBean;

public class MyFragmentliveAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public MyFragmentliveAdapter(int layoutResId, List<RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecordBean ListBean) {
        // A null bean binds nothing for this row.
        if (ListBean != null) {
            ImageView item_selected = (ImageView) baseViewHolder.getView(R.id.item_selected);
            // Unlike MyliveAdapter, which shows the marker in edit mode, this adapter never
            // consults any edit state.
            item_selected.setVisibility(View.GONE);
            baseViewHolder.setText(R.id.title, ListBean.getTitle());
            baseViewHolder.setText(R.id.count, ListBean.getPlay_number());
            baseViewHolder.setText(R.id.time, ListBean.getIntime());
        }

    }
}
