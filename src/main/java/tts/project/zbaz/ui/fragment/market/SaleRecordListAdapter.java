/*
 * An adapter draws each sales record as a row showing the order number, the title with a label for
 * the content type, the total, the time, the quantity, the goods name, the unit price and the
 * goods image loaded with Glide. Each holder finds its views once in its constructor and fills
 * them in setData whenever a row is bound.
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
import tts.project.zbaz.bean.Salerecordbean;

public class SaleRecordListAdapter extends RecyclerArrayAdapter<Salerecordbean> {


    public SaleRecordListAdapter(Context context, List<Salerecordbean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<Salerecordbean> {
        private TextView order_num;
        private TextView type;
        private TextView price;
        private TextView time;
        private TextView account;
        private TextView title;
        private TextView soloprice;
        private ImageView imageView;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_sale_record);
            order_num = $(R.id.order_num);
            type = $(R.id.type);
            price = $(R.id.price);
            time = $(R.id.time);
            account = $(R.id.account);
            title = $(R.id.title);
            soloprice=$(R.id.soloprice);
            imageView=$(R.id.img);
        }

        @Override
        public void setData(final Salerecordbean person) {
            order_num.setText("订单编号:"+person.getOrder_no());
            // The type is a string code: "1" through "6" each add their own label to the title.
            // Any other code matches no case, so the type text is not set in this call.
            switch (person.getType()){
                case "1":
                    type.setText(person.getTitle()+"(预播)");
                    break;
                case "2":
                    type.setText(person.getTitle()+"(直播)");
                    break;
                case "3":
                    type.setText(person.getTitle()+"(录播)");
                    break;
                case "4":
                    type.setText(person.getTitle()+"(视频)");
                    break;
                case "5":
                    type.setText(person.getTitle()+"(图片)");
                    break;
                case "6":
                    type.setText(person.getTitle()+"(文章)");
                    break;
            }

            // The total gets a leading plus sign; for example, a value of 12.5 is shown as +12.5.
            price.setText("+"+person.getAll());
            time.setText(person.getTime());
            account.setText(person.getGoods_num());
            title.setText(person.getGoods_name());
            soloprice.setText(person.getSpecification_price());
            // The logo drawable is shown until the goods image has loaded into imageView.
            Glide.with(getContext()).load(person.getGoods_img())
                    .placeholder(R.drawable.logo_icon)
                    .into(imageView);
        }
    }
}
