/*
 * Shows HomeClassItemBean items from a list given at construction as image tiles. Each row loads
 * the item's image with Glide, and the title is set but then hidden.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HomeClassItemBean;

public class HomeItemClassAdapter extends RecyclerArrayAdapter<HomeClassItemBean> {

    public HomeItemClassAdapter(Context context, List<HomeClassItemBean> listBeanList) {
        // The given list becomes the adapter's starting data, so no addAll is needed before
        // display.
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HomeClassItemBean> {
        private TextView title = $(R.id.title);
        private ImageView img = $(R.id.img);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_itemclass);
        }

        @Override
        public void setData(HomeClassItemBean person) {
            // Logs each bind together with its data position.
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getTitle());
            // The title is filled in but hidden, so each row shows only its image.
            title.setVisibility(View.GONE);
            // The logo drawable shows while loading and on failure. DiskCacheStrategy.ALL keeps
            // both the fetched data and the resized result on disk for later binds.
            Glide.with(getContext())
                    .load(person.getImg())
                    .error(R.drawable.logo_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.logo_icon)
                    .into(img);
        }
    }
}
