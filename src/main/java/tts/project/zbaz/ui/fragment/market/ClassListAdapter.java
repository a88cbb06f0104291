/*
 * Adapter for the top-level category list that shows each category name and highlights one
 * selected row. The selection starts at position 0. setCheckItem moves it and rebinds every row,
 * so the previously highlighted row returns to the dark text colour.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ClassListBean;

public class ClassListAdapter extends RecyclerArrayAdapter<ClassListBean> {

    /**
     * A value of -1 would leave text colours untouched; nothing in this class sets it to -1.
     */
    private int checkItemPosition = 0;

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // A full refresh is needed because two rows change colour, the old selection and the new
        // one.
        notifyDataSetChanged();
    }

    public ClassListAdapter(Context context, List<ClassListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<ClassListBean> {

        private TextView class_name;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_class);
            class_name = $(R.id.class_name);
        }

        @Override
        public void setData(ClassListBean classListBean) {
            Log.i("ViewHolder", "position" + getDataPosition());
            class_name.setText(classListBean.getClass_name());
            // Both branches set a colour because views are recycled; a reused row would otherwise
            // keep the highlight from its previous position.
            if (checkItemPosition != -1) {
                // getDataPosition counts data items only, so it lines up with the index passed to
                // setCheckItem.
                if (checkItemPosition == getDataPosition()) {
                    class_name.setTextColor(Color.parseColor("#f0c915"));
                } else {
                    class_name.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }
}
