/*
 * Binds article entries to item_article rows: title, browse count, author text and a picture
 * loaded by Glide into a rounded image view. The adapter starts empty, and rows appear only once
 * items are added to it.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleBean;
import tts.project.zbaz.view.ui_view.ImageRoundedView;

public class ArticleListAdapter extends RecyclerArrayAdapter<ArticleBean.ListBean> {
    public ArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ArticleBean.ListBean> {

        private TextView title;
        private TextView introduction;
        private TextView see_num;
        private ImageRoundedView imageRoundedView;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_article);
            title = $(R.id.title);
            introduction = $(R.id.introduction);
            see_num = $(R.id.see_num);
            imageRoundedView = $(R.id.imageRoundedView);
        }

        @Override
        public void setData(ArticleBean.ListBean person) {
            title.setText(person.getTitle());
            see_num.setText(person.getBrowse());
            // The view named introduction shows the author.
            introduction.setText(person.getAuthor());
            // The outer adapter's context is used, so every row loads its image with the same
            // context.
            Glide.with(ArticleListAdapter.this.getContext()).load(person.getImg()).into(imageRoundedView);
        }
    }
}
