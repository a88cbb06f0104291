/*
 * Lists a product's specification groups for a cart dialog, where each row shows a group label and
 * a FlexboxLayout of clickable value chips. addHotView rebuilds the chips every time a row binds
 * and marks the chip whose id equals select_id as selected. A tap restyles that chip and reports
 * its specification id and row position to the SelectListener. The adapter never changes select_id
 * itself, so the caller sets it through setSelect_id and refreshes to move the highlight.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsInfoBean;

public class GoodsCartDialogAdapter extends RecyclerArrayAdapter<GoodsInfoBean.GoodsSpecificationBeansBean> {

    private SelectListener selectListener;
    /**
     * Compared with equals against each chip's specification id, so it must stay non-null. One
     * value is shared by every row, so a matching id is highlighted in whichever group contains
     * it.
     */
    public String select_id = "";

    public GoodsCartDialogAdapter(Context context, List<GoodsInfoBean.GoodsSpecificationBeansBean> ShopClassBean) {
        super(context, ShopClassBean);
    }


    public String getSelect_id() {
        return select_id;
    }

    public void setSelect_id(String select_id) {
        this.select_id = select_id;
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsInfoBean.GoodsSpecificationBeansBean> {

        private FlexboxLayout mFlexboxLayout_hot = $(R.id.mFlexboxLayout_hot);

        private TextView FlexboxLayout_t = $(R.id.FlexboxLayout_t);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dialog_good_cart_item);
        }

        @Override
        public void setData(final GoodsInfoBean.GoodsSpecificationBeansBean data) {

            FlexboxLayout_t.setText(data.getSpecification_value());

            // getDataPosition is the row's index in the data list; it is passed along so the
            // listener knows which group a tap came from.
            addHotView(data.getSpecificationBeans(), mFlexboxLayout_hot, getDataPosition());
        }

    }

    public interface SelectListener {
        void OnSelectListener(String specification_id, int position);
    }

    public void addHotView(List<GoodsInfoBean.GoodsSpecificationBeansBean.SpecificationBeansBean> data, FlexboxLayout mFlexboxLayout_hot, final int position) {
        if (mFlexboxLayout_hot != null) {
            // Holders are recycled, so the previous item's chips are removed first; without this,
            // chips from an earlier row would remain alongside the new ones.
            mFlexboxLayout_hot.removeAllViews();


            for (final GoodsInfoBean.GoodsSpecificationBeansBean.SpecificationBeansBean bean : data) {
                final TextView word = new TextView(getContext());
                word.setTextColor(getContext().getResources().getColor(R.color.tx_l));
                word.setText(bean.getSpecification_value());
                // The y26 dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to
                // avoid scaling it again.
                word.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.y26));

                word.setBackgroundResource(R.drawable.setbar_gg1);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(12, 5, 12, 5);
                word.setLayoutParams(lp);

                word.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tap restyles only this chip; other chips in the row keep their look
                        // until the row is bound again.
                        word.setTextColor(getContext().getResources().getColor(R.color.white));
                        word.setBackgroundResource(R.drawable.setbar_gg2);

                        // setSelectListener must have been called before any chip is tapped.
                        selectListener.OnSelectListener(bean.getSpecification_id(), position);

                    }
                });
                // Applied after the default styling, so the chip matching select_id shows as
                // selected on every rebind.
                if (select_id.equals(bean.getSpecification_id())) {
                    word.setTextColor(getContext().getResources().getColor(R.color.white));
                    word.setBackgroundResource(R.drawable.setbar_gg2);
                }


                mFlexboxLayout_hot.addView(word);
            }


        }
    }
}
