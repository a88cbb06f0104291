/*
 * Binds a list of FansBean items into a RecyclerView through the EasyRecyclerView array adapter,
 * where each row shows the fan's name and an avatar loaded with Glide.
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
import tts.project.zbaz.bean.FansBean;

public class FansListAdapter extends RecyclerArrayAdapter<FansBean> {


    public FansListAdapter(Context context, List<FansBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        // Every view type gets the same holder, so all rows share the item_fans layout.
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<FansBean> {

        /**
         * These $ lookups run as field initializers, after the super constructor has inflated
         * item_fans, so they find views inside this row.
         */
        private TextView name = $(R.id.name);
        private ImageView img = $(R.id.img);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_fans);
        }

        @Override
        public void setData(FansBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            name.setText(person.getName() );
            // Glide shows the logo_icon drawable while the image from getImg() is loading.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.logo_icon).into(img);
        }
    }


}
