/*
 * Adapter for a user's activity records, built on BaseQuickAdapter. The layout id and the list are
 * supplied by the caller. convert fills each row with the time, the title, a circular image and a
 * label chosen by the record's type code.
 */
package tts.project.zbaz.ui.fragment.market;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ActivityRecordBean;

public class ActivityRecordListAdapter extends BaseQuickAdapter<ActivityRecordBean, BaseViewHolder> {

    public ActivityRecordListAdapter(int layoutResId, List<ActivityRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityRecordBean person) {
        // The account view shows the record's title, not an account.
        baseViewHolder.setText(R.id.time,person.getIntime());
        baseViewHolder.setText(R.id.account,person.getTitle());
        CircleImageView imageView8 = baseViewHolder.getView(R.id.imageView8);
        TextView soloprice = baseViewHolder.getView(R.id.soloprice);
        // The logo drawable is shown while the image loads.
        Glide.with(mContext).load(person.getImg()).placeholder(R.drawable.logo_icon).into(imageView8);
        // Codes "1" to "6" map to labels for preview broadcast, live, recorded, video, image and
        // article. Any other code leaves the label's existing text in place.
        switch (person.getType()){
            case "1":
                soloprice.setText("预播");
                break;
            case "2":
                soloprice.setText("直播");
                break;
            case "3":
                soloprice.setText("录播");
                break;
            case "4":
                soloprice.setText("视频");
                break;
            case "5":
                soloprice.setText("图片");
                break;
            case "6":
                soloprice.setText("文章");
                break;
        }
    }
}
