/*
 * Binds each comment to a row showing avatar, user name, star rating, time, text, an optional
 * merchant reply and a three-column grid of images. Each holder owns its own image adapter and
 * list, created once in the constructor and refilled on every setData, so a recycled row shows
 * only the current comment's images. A tap on an image goes through that inner adapter to this
 * adapter's listener, along with the current image list and the tapped index. The listener is read
 * when the tap happens, so it can be set before or after the rows are built.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.CommentBean;
import tts.project.zbaz.ui.view.SpaceItemDecoration;

public class AllCommentListAdapter extends RecyclerArrayAdapter<CommentBean.Comment> {
    public AllCommentListAdapter(Context context, List<CommentBean.Comment> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllCommentHolder(parent, viewType);
    }

    public class AllCommentHolder extends BaseViewHolder<CommentBean.Comment> {
        CircleImageView ivAvatar;
        RatingBar comments_star;
        TextView time;
        TextView name;
        TextView content;
        TextView reply;
        EasyRecyclerView item_recyclerView;

        private List<String> list = new ArrayList<>();
        private CommentImgAdapter adapter;

        /**
         * The row layout is always item_all_comment, whatever the second argument is, and the
         * inner grid is wired up only here, once per holder.
         */
        public AllCommentHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, R.layout.item_all_comment);
            ivAvatar = $(R.id.ivAvatar);
            comments_star = $(R.id.comments_star);
            time = $(R.id.time);
            name = $(R.id.name);
            content = $(R.id.content);
            reply = $(R.id.reply);
            item_recyclerView = $(R.id.item_recyclerView);
            item_recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 6)));
            adapter = new CommentImgAdapter(getContext(), list);
            item_recyclerView.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            // The span lookup from the image adapter gives each image one of the three columns and
            // lets any header or footer of that adapter take the full row width.
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(3));
            item_recyclerView.setLayoutManager(gridLayoutManager);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Taps are dropped while no listener is set; the list passed on belongs to the
                    // inner adapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.onckick(adapter.getAllData(), position);
                    }
                }
            });
        }

        @Override
        public void setData(CommentBean.Comment data) {
            Glide.with(getContext()).load(data.getHeader_img()).into(ivAvatar);
            name.setText(data.getUsername());
            // mark must be a numeric string, so "4.5" gives four and a half stars; a null or
            // non-numeric mark throws NumberFormatException and the row is not bound.
            comments_star.setRating(Float.parseFloat(data.getMark()));
            time.setText(data.getCreate_time());
            content.setText(data.getComment_desc());
            // When getReply() is null, the reply is hidden, so a recycled row does not keep
            // the previous comment's reply.
            if (data.getReply() != null) {
                // A reply object whose text is empty is hidden too, so the fixed label is never
                // shown alone.
                if (StringUtils.isEmpty(data.getReply().getComment_desc())) {
                    reply.setVisibility(View.GONE);
                } else {
                    reply.setVisibility(View.VISIBLE);
                    reply.setText("商家回复:" + data.getReply().getComment_desc());
                }
            } else {
                reply.setVisibility(View.GONE);
            }
            // Clearing before adding replaces the images left from the comment this recycled row
            // showed before.
            adapter.clear();
            adapter.addAll(data.getImg());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by all holders and read at tap time, so it may be replaced at any point.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped comment's image URL list and the index of the tapped image within it.
     */
    public interface OnItemClickListener {
        void onckick(List<String> list, int position);
    }
}
