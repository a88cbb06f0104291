/*
 * Adapter for gift-income records. Each row shows the sum with a leading plus sign, the time, a
 * number, a name, an image and a label for how the gift was sent. The list is handed in at
 * construction, and each row is a MallGoodsHolder.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ActivityBenfitsRecordBean;

public class ActivityBenfitsRecordListAdapter extends RecyclerArrayAdapter<ActivityBenfitsRecordBean> {

    public ActivityBenfitsRecordListAdapter(Context context, List<ActivityBenfitsRecordBean> listBeanList) {
        super(context,listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);

    }
    public class MallGoodsHolder extends BaseViewHolder<ActivityBenfitsRecordBean> {
        /**
         * These field initializers run after the super constructor has inflated the row layout, so
         * each $ lookup finds its view.
         */
        private TextView price = $(R.id.price);
        private TextView time = $(R.id.time);
        private TextView account = $(R.id.account);
        private TextView title = $(R.id.title);
        private TextView soloprice = $(R.id.soloprice);
        private ImageView imageView8 = $(R.id.img);
        public MallGoodsHolder(ViewGroup parent) {
            super(parent,R.layout.item_activity_benfits_record);
        }

        @Override
        public void setData(ActivityBenfitsRecordBean person) {
            price.setText("+" + person.getSum());
            time.setText(person.getIntime());
            account.setText(person.getNumber());
            title.setText(person.getName());
            // Type "1" labels the row as a gift sent in a live room. Every other value, null
            // included, labels it as a gift sent by private message.
            if ("1".equals(person.getType())){
                soloprice.setText("直播间送礼");
            }else {
                soloprice.setText("私信送礼");
            }

            // The logo drawable shows until the record's image loads.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.logo_icon).into(imageView8);
        }
    }

}
