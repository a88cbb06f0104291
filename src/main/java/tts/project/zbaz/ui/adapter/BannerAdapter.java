/*
 * Feeds a ViewPager with one ImageView per BannerBean, loaded through Glide, and reports taps as
 * page positions to a single listener. The pager calls instantiateItem to build and attach a page
 * and destroyItem to detach it. isViewFromObject can compare with == because the page object
 * returned is the view itself. A null list yields zero pages. The click handler reads the listener
 * field at tap time, so the listener may be set before or after the pages exist.
 */
package tts.project.zbaz.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.BannerBean;

/**
 * The pages of a banner: one picture per BannerBean; a tap reports the page's position.
 */
public class BannerAdapter extends PagerAdapter {
    public interface OnItemClickListener {
        void doClick(int position);
    }

    private final Context context;
    private final List<BannerBean> list;
    /**
     * Null until set; taps are ignored while it stays null.
     */
    private OnItemClickListener listener;

    public BannerAdapter(Context context, List<BannerBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty banner instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder colour shows until Glide finishes loading getImg of the bean at this
        // position.
        Glide.with(context).load(list.get(position).getImg()).placeholder(R.color.placeholder).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per page, so each page reports its own index.
                if (listener != null) listener.doClick(position);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
