/*
 * Binds exchange-ratio items into rows, showing the k value plus a fixed suffix in lp and the
 * meters value in diamond.
 */
package tts.project.zbaz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ExchangeProportionBean;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeProportionBean, BaseViewHolder> {

    public ExchangeAdapter(int layoutResId, List<ExchangeProportionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExchangeProportionBean exchangeProportionBean) {
        // A null item skips binding, so the row's views keep whatever they already show.
        if (exchangeProportionBean != null) {
            baseViewHolder.setText(R.id.lp, exchangeProportionBean.getK() + "魅力");
            baseViewHolder.setText(R.id.diamond, exchangeProportionBean.getMeters());
        }
    }
}
