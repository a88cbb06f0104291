/*
 * Binds a list of ShopClassBean categories for a dialog; each row shows the category's class name
 * in the dialog_good_class_item layout.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ShopClassBean;

public class GoodsClassDialogAdapter extends RecyclerArrayAdapter<ShopClassBean> {



    public GoodsClassDialogAdapter(Context context, List<ShopClassBean> ShopClassBean) {
        super(context, ShopClassBean);
        
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        // All view types share one holder, and rows carry no click handler of their own here.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShopClassBean> {

        private TextView name = $(R.id.name);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dialog_good_class_item);
        }

        @Override
        public void setData(final ShopClassBean data) {

            // Only the class name is shown; no other ShopClassBean field is bound.
            name.setText(data.getClass_name());
        }
    }


}
