/*
 * Binds the comments of a detail page into the item_comment layout: name, content, a relative time
 * and a round-cropped avatar. The content format depends on the comment's type, and the avatar's
 * corner radius is derived from the avatar view's layout width.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.DynamicDetailsBean;
import tts.project.zbaz.ui.view.GlideRoundTransform;
import tts.project.zbaz.utils.MyTextViewUitl;
import tts.project.zbaz.utils.TimeUitl;

public class CommentAdapter extends BaseQuickAdapter<DynamicDetailsBean.CommentsBean, BaseViewHolder> {

    public CommentAdapter(List<DynamicDetailsBean.CommentsBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicDetailsBean.CommentsBean commentsBean) {
        baseViewHolder.setText(R.id.tv_name, commentsBean.getUsername());
        // Type "1" is a plain comment. Type "2" is a reply, drawn as three colored segments: the
        // prefix, the replied-to user in blue, then a colon with the content.
        if ("1".equals(commentsBean.getType())) {
            baseViewHolder.setText(R.id.tv_content, commentsBean.getContent());
        } else if ("2".equals(commentsBean.getType())) {
            MyTextViewUitl.setText((TextView) baseViewHolder.getView(R.id.tv_content), new String[]{"回复", commentsBean.getUsername2(), ":" + commentsBean.getContent()}, new String[]{"#333333", "#1487D9", "#333333"});
        }
        // times is parsed with the pattern yyyy-MM-dd HH:mm:ss and rendered through TimeUitl's
        // toStringPeriod.
        baseViewHolder.setText(R.id.tv_time, TimeUitl.newInstall(commentsBean.getTimes(), "yyyy-MM-dd HH:mm:ss").toStringPeriod());
        ImageView ivHeader = (ImageView) baseViewHolder.getView(R.id.iv_header);
        // The radius is half the avatar's layout width, so an 80px-wide view gives 40 and the
        // center-cropped image becomes a circle. This needs a fixed pixel width, since
        // WRAP_CONTENT and MATCH_PARENT are negative constants.
        Glide.with(mContext).load(commentsBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, ivHeader.getLayoutParams().width / 2)).into(ivHeader);
    }
}
