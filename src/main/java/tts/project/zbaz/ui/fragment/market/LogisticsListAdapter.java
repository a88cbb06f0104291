/*
 * Displays each tracking trace as a row with its station text and time. The row at data position 0
 * shows the first status marker and dark station text, while every other row shows the second
 * marker. LogisticsDetailsFragment feeds the traces through clear and addAll, so position 0 is
 * whichever trace the server lists first.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.LogisticsBean;

public class LogisticsListAdapter extends RecyclerArrayAdapter<LogisticsBean.TracesBean> {
    /**
     * Set only through setCheckItem; starts at 0.
     */
    private int checkItemPosition = 0;
    public LogisticsListAdapter(Context context, List<LogisticsBean.TracesBean> listBeanList) {
        super(context, listBeanList);
    }

    /**
     * Stores the position and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<LogisticsBean.TracesBean> {
        private TextView address_tv;
        private TextView time_tv;
        private LinearLayout state_img1;
        private RelativeLayout state_img2;
        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_logistics);
            address_tv = $(R.id.address_tv);
            time_tv = $(R.id.time_tv);
            state_img1= $(R.id.state_img1);
            state_img2= $(R.id.state_img2);
        }
        @Override
        public void setData(LogisticsBean.TracesBean bean) {
            // Logs the data position on every bind, so scrolling writes one log line per row
            // shown.
            Log.i("ViewHolder", "position"+getDataPosition());
            address_tv.setText(bean.getAcceptStation());
            time_tv.setText(bean.getAcceptTime());
            if (getDataPosition()==0){
                state_img1.setVisibility(View.VISIBLE);
                state_img2.setVisibility(View.GONE);
                address_tv.setTextColor(Color.parseColor("#333333"));
            }else {
                state_img1.setVisibility(View.GONE);
                state_img2.setVisibility(View.VISIBLE);
            }


        }
    }
}
