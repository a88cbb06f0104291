/*
 * Full-screen image viewer. The starting intent supplies a list of image sources under "DISPLAY"
 * and a start index under "position". Each page is a zoomable PhotoView filled by Glide, and a row
 * of dots, one per image, marks the current page. A long press on a page records its index in
 * mposition and slides up the popup built by Init; the popup's save action loads that image again
 * as a bitmap and stores it in the gallery through FileUtil. Init runs before the list is read, so
 * the popup exists before any page can be long-pressed.
 */
package tts.project.zbaz.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.common.FileUtil;
import tts.project.zbaz.ui.zoom.PhotoView;
import tts.project.zbaz.ui.zoom.ViewPagerFixed;

public class DisPlayActivity extends BaseActivity {
    private ViewPagerFixed viewpager;
    private ArrayList<String> list;
    private ImageView mClose;
    private LinearLayout ll_dots;
    /**
     * positions is the page shown first; mposition is the page last long-pressed and is read by
     * the save action.
     */
    private int positions;
    private int mposition;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    private RelativeLayout rootview;

    /**
     * Left empty, because this activity sets up all its views in onCreate.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dis_play);
        Init();
        // For example, position 2 with four images makes the third dot white and the rest gray,
        // and the pager opens on the third page.
        positions = getIntent().getIntExtra("position", 0);
        rootview = (RelativeLayout) findViewById(R.id.rootview);
        list = getIntent().getStringArrayListExtra("DISPLAY");
        ll_dots = (LinearLayout) findViewById(R.id.ll_dots);
        if (list != null) {
            // 有多少张图片,对应的有多少个点
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(this);
                if (positions == i) {
                    // 选中的页面，indicator设置为白色点
                    imageView.setBackgroundResource(R.drawable.white_dot);
                } else {
                    // 默认都设置为灰色
                    imageView.setBackgroundResource(R.drawable.gray_dots);
                }
                //设置宽高
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x10), getResources()
                        .getDimensionPixelOffset(R.dimen.x10));
                //设置每个小圆点距离左边的间距
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x10);
                imageView.setLayoutParams(params);
                ll_dots.addView(imageView);
            }
        }
        viewpager = (ViewPagerFixed) findViewById(R.id.display_activity_viewpager);
        viewpager.setAdapter(new MyViewPagerAdapter());
        viewpager.setCurrentItem(positions);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every dot is recoloured, so only the dot at the new position ends up white. This
                // relies on ll_dots holding one child per list entry, as built above.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        ll_dots.getChildAt(i).setBackgroundResource(R.drawable.white_dot);
                    } else {
                        ll_dots.getChildAt(i).setBackgroundResource(R.drawable.gray_dots);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mClose = (ImageView) findViewById(R.id.display_activity_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // position is final and captured here, so each page's long press records its own
            // index.
            PhotoView imageView = new PhotoView(DisPlayActivity.this);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mposition = position;
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(DisPlayActivity.this, R.anim.activity_translate_in));
                    // The slide-in animation is started on the popup's content, and the popup is
                    // then shown at the bottom of rootview.
                    pop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                    return true;
                }
            });
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // DiskCacheStrategy.SOURCE caches the fetched original, so the save action's second
            // load of the same source can be served from the disk cache.
            Glide.with(DisPlayActivity.this).load(list.get(position)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: each removed view is dropped, and a new PhotoView is made when
            // that page comes back.
            container.removeView((View) object);
        }
    }

    public void Init() {
        // The popup is full width and as tall as its content. It is focusable so it takes key
        // input, and it has a BitmapDrawable background; touches outside it are not set to dismiss
        // it.
        pop = new PopupWindow(DisPlayActivity.this);

        View view = getLayoutInflater().inflate(R.layout.download_pop, null, false);

        ll_popup = (LinearLayout) view.findViewById(R.id.parentview);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(false);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parentview1);
        TextView bt1 = (TextView) view.findViewById(R.id.cancle);
        TextView save = (TextView) view.findViewById(R.id.save);

        // Tapping the outer layout or cancel both dismiss the popup and clear the animation on
        // ll_popup, so the next long press can start it fresh.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 保存长按的那张图片
                Glide.with(DisPlayActivity.this).load(list.get(mposition)).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        FileUtil.saveImageToGallery(DisPlayActivity.this, resource);
                    }
                });
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
