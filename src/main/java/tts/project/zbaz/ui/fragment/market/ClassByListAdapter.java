/*
 * Adapts a list of goods categories to rows that show each category's name and image.
 * OnCreateViewHolder gives every row a MallGoodsHolder, and setData fills that holder when the row
 * is bound.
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
import tts.project.zbaz.bean.ClassByGoodsBean;

public class ClassByListAdapter extends RecyclerArrayAdapter<ClassByGoodsBean> {
    public ClassByListAdapter(Context context, List<ClassByGoodsBean> listBeanList) {
        super(context, listBeanList);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<ClassByGoodsBean> {
        /**
         * These initializers run after the super constructor has inflated the row layout, so the
         * lookups find the row's title and image views.
         */
        private TextView title = $(R.id.title);
        private ImageView img = $(R.id.img);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_itemclass);
        }

        @Override
        public void setData(ClassByGoodsBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getClass_name());
            // Glide shows the app logo until the category image has loaded.
            Glide.with(getContext()).load(person.getClass_img()).placeholder(R.drawable.logo_icon).into(img);
        }
    }
}
