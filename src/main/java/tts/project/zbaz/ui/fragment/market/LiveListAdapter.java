/*
 * Fills a RecyclerArrayAdapter list with live broadcast entries of type BackLiveBean.ListBean.
 * Each row inflates item_shop_live and shows the title, the start date prefixed with 开播时间, and the
 * online count prefixed with 在线人数. The cover image is loaded with Glide, with logo_icon shown
 * until it arrives.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.BackLiveBean;

public class LiveListAdapter extends RecyclerArrayAdapter<BackLiveBean.ListBean> {

    public LiveListAdapter(Context context, List<BackLiveBean.ListBean> itemBeanList) {
        super(context, itemBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BackLiveBean.ListBean> {
        private TextView title, time, nums;
        private ImageView img;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop_live);
            title = $(R.id.title);
            img = $(R.id.img);
            time = $(R.id.time);
            nums = $(R.id.nums);
        }

        @Override
        public void setData(final BackLiveBean.ListBean person) {
            // Logs the row's position in the data list every time a row is bound.
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getTitle());
            time.setText("开播时间：" + person.getDate());
            nums.setText("在线人数：" + person.getPlay_number());
            Glide.with(getContext())
                    .load(person.getPlay_img())
                    .placeholder(R.drawable.logo_icon)
                    .into(img);
        }
    }
}
