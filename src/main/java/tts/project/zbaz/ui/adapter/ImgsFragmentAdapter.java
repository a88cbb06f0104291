/*
 * Shows pictures grouped by time. Each TimeList becomes a row with its time label and a nested
 * three-column grid of its pictures. The inner grids use ImgsItemFragmentAdapter, whose bind only
 * loads the pictures.
 */
package tts.project.zbaz.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dou361.baseutils.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ImgsBean;
import tts.project.zbaz.ui.view.SpaceItemDecoration;

public class ImgsFragmentAdapter extends BaseQuickAdapter<ImgsBean.TimeList, BaseViewHolder> {

    public ImgsFragmentAdapter(int layoutResId, List<ImgsBean.TimeList> data) {
        super(layoutResId, data);
    }

    public boolean isguanzhu = false;
    public List<ImgsBean.TimeList.ListBean> selectedDataList = new ArrayList<>();
    public List<ImgsBean.TimeList.ListBean> selectedDataListAll = new ArrayList<>();
    private int spacingInPixels = 0;//默认没有间距

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ImgsBean.TimeList ListBean) {
        baseViewHolder.setText(R.id.img_time, ListBean.getTime());
        // A group without a picture list leaves the nested grid as it was from the row's previous
        // bind.
        if (ListBean.getList() != null) {
            final RecyclerView recycleview = baseViewHolder.getView(R.id.recycleview);
            // Each bind creates a new layout manager and a new inner adapter, so a reused row
            // shows only the current group.
            final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            recycleview.setLayoutManager(layoutManager);
            // Guards against adding the spacing decoration twice to the same list view.
            if (recycleview.getTag(R.id.recycleview) != null) {
                selectedDataList.remove(ListBean.getTime());
            } else {
                // The y15 spacing decoration is added only when the view is first bound, so the
                // gaps do not grow on rebinds.
                spacingInPixels = UIUtils.getResources().getDimensionPixelSize(R.dimen.y15);
                recycleview.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
                recycleview.setTag(R.id.recycleview, Boolean.TRUE);
                // The time label is added when its group is bound to an undecorated row view.
                // There is no duplicate check, so the same label is added again if its group later
                // lands on another fresh view.
                selectedAll.add(ListBean.getTime());
            }
            ImgsItemFragmentAdapter mAdapter = new ImgsItemFragmentAdapter(R.layout.item_hx_imgs, ListBean.getList());
            recycleview.setAdapter(mAdapter);
        }
    }

    public List<String> selectedAll = new ArrayList<>();
    public ArrayList<String> imgall = new ArrayList<>();
}
