/*
 * Lists ArticleBean.ListBean items as rows that show only each item's title, using a single view
 * holder type.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleBean;

public class HomeInformationAdapter extends RecyclerArrayAdapter<ArticleBean.ListBean> {

    public HomeInformationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ArticleBean.ListBean> {
        /**
         * Field initializers run after super(...) has built the item_home_information row, so this
         * lookup finds the row's title view.
         */
        private TextView title = $(R.id.title);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_information);
        }

        @Override
        public void setData(ArticleBean.ListBean person) {
            title.setText(person.getTitle());
        }
    }

}
