/*
 * Pages through a list of image addresses full screen. The extra list feeds a PagerAdapter that
 * creates one PhotoView per page on demand and removes it when the pager drops it. A page listener
 * keeps the index text in step. The start page comes from the "position" extra and is set after
 * the adapter is attached.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.zoom.PhotoView;

/**
 * Full-screen pictures: "imagelist" (a list of addresses) from "position" (a number as text), one
 * zoomable page each, with "n/total" below; a tap closes it.
 */
public class ShowPictureActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        Object extra = getIntent().getSerializableExtra("imagelist");
        // Anything that is not a List, including a missing extra, becomes an empty list, and the
        // pager then has no pages.
        final List<String> images = extra instanceof List ? (List<String>) extra : new ArrayList<String>();
        final TextView index = (TextView) findViewById(R.id.picture_index);
        ViewPager pager = (ViewPager) findViewById(R.id.picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photo = new PhotoView(ShowPictureActivity.this);
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ShowPictureActivity.this).load(images.get(position)).into(photo);
                // Added to the container here and removed again in destroyItem, as ViewPager
                // expects of its adapter.
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are counted from 0 and the text from 1: page 0 of 5 shows "1/5".
                index.setText((position + 1) + "/" + images.size());
            }
        });
        int start = 0;
        try {
            // parseInt also throws NumberFormatException for a missing extra, so null falls back
            // to 0 as well.
            start = Integer.parseInt(getIntent().getStringExtra("position"));
        } catch (NumberFormatException e) {
            // no position: the first picture
        }
        // Clamped to the list: "7" with 3 images gives 2. With no images, size - 1 is -1, and max
        // raises it to 0.
        start = Math.max(0, Math.min(start, images.size() - 1));
        pager.setCurrentItem(start);
        // The page listener may not run for a start page that is already current, so the first
        // text is set here. An empty list shows nothing.
        index.setText(images.isEmpty() ? "" : (start + 1) + "/" + images.size());
    }
}
