/*
 * Binds PriceListBean rows with the meters value, a bonus line built from a fixed label plus the
 * give value, and the price prefixed with "¥ ".
 */
package tts.project.zbaz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.PriceListBean;

public class MyLeftMoneyAdapter extends BaseQuickAdapter<PriceListBean, BaseViewHolder> {
    public MyLeftMoneyAdapter(int layoutResId, List<PriceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PriceListBean ListBean) {
        if (ListBean != null) {
            baseViewHolder.setText(R.id.num, ListBean.getMeters());
            // Plain string concatenation, so a give of "10" renders as 赠送10 and a price of "6" as
            // "¥ 6".
            baseViewHolder.setText(R.id.zengsong, "赠送" + ListBean.getGive());
            baseViewHolder.setText(R.id.money, "¥ " + ListBean.getPrice());
        }
    }
}
