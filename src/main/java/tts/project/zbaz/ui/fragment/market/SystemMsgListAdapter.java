/*
 * Adapter that shows system messages in a list, one row per item. Each row inflates
 * item_system_msg and fills its three text views from the message's fields when the list binds it.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.systemmsgbean;

public class SystemMsgListAdapter extends RecyclerArrayAdapter<systemmsgbean.DataBean> {

    public SystemMsgListAdapter(Context context, List<systemmsgbean.DataBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        // Every view type gets the same holder, since the list has a single row layout.
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<systemmsgbean.DataBean> {
        private TextView title;
        private TextView time;
        private TextView des;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_system_msg);
            title = $(R.id.title);
            time = $(R.id.time);
            des = $(R.id.des);
        }

        @Override
        public void setData(systemmsgbean.DataBean person) {
            // The view with id title gets getContent() and the view with id des gets getTitle();
            // the time view shows getIntime() as given.
            time.setText(person.getIntime());
            des.setText(person.getTitle());
            title.setText(person.getContent());
        }
    }
}
