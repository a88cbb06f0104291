/*
 * Shows a list of image URL strings. Each holder inflates item_img and has Glide load its string
 * into the image view, showing logo_icon until the image arrives or if it does not load.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;

public class CommentImgAdapter extends RecyclerArrayAdapter<String> {

    public CommentImgAdapter(Context context, List<String> listBeanList) {
        super(context, listBeanList);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<String> {
        private ImageView img;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_img);
            img = $(R.id.img);
        }

        @Override
        public void setData(String person) {
            // Logs the data position each time a holder is bound, which shows how holders are
            // reused while scrolling.
            Log.i("ViewHolder", "position" + getDataPosition());
            Glide.with(getContext()).load(person).placeholder(R.drawable.logo_icon).into(img);

        }
    }
}
