/*
 * Binds each hotBean as a row showing getSheng and getCount. Both texts use colorAccent when the
 * type is "2" and tx_a otherwise.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dou361.baseutils.utils.UIUtils;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.hotBean;

public class HotListAdapter extends BaseQuickAdapter<hotBean, BaseViewHolder> {

    public HotListAdapter(int layoutResId, List<hotBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, hotBean goodsBean) {
        TextView city_name = baseViewHolder.getView(R.id.city_name);
        TextView city_count = baseViewHolder.getView(R.id.city_count);
        // Both branches set the colour because rows are recycled: without the else branch, a
        // reused row would keep the accent colour. A null type throws here.
        if (goodsBean.getType().equals("2")) {
            city_name.setTextColor(UIUtils.getResources().getColor(R.color.colorAccent));
            city_count.setTextColor(UIUtils.getResources().getColor(R.color.colorAccent));
        } else {
            city_name.setTextColor(UIUtils.getResources().getColor(R.color.tx_a));
            city_count.setTextColor(UIUtils.getResources().getColor(R.color.tx_a));
        }
        baseViewHolder.setText(R.id.city_name, goodsBean.getSheng());
        baseViewHolder.setText(R.id.city_count, goodsBean.getCount());

    }
}
