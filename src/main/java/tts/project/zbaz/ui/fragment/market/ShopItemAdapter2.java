/*
 * Recycler adapter for a list of merchants. Each ViewHolder inflates item_shop, looks up its four
 * views once, and setData fills them from a Shopbean: name, image, and the two views named for
 * prices, which receive the contact mobile and contact name.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.Shopbean;

public class ShopItemAdapter2 extends RecyclerArrayAdapter<Shopbean> {

    public ShopItemAdapter2(Context context, List<Shopbean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<Shopbean> {
        private TextView title;
        private ImageView img;
        private TextView newPirce;
        private TextView oldPirce;

        /**
         * Views are looked up once per holder and reused each time the holder is bound to another
         * item.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop);
            title = $(R.id.item_title);
            img = $(R.id.item_img);
            newPirce = $(R.id.new_pirce);
            oldPirce = $(R.id.old_pirce);
        }

        @Override
        public void setData(Shopbean person) {
            Log.i("ViewHolder", "position"+getDataPosition() );
            title.setText(person.getMerchants_name());
            Glide.with(getContext()).load(person.getMerchants_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            newPirce.setText(person.getContact_mobile());
            oldPirce.setText(person.getContact_name());
        }

    }

}
