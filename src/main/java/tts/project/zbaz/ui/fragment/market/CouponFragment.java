/*
 * Places three AllCouponFragment pages in a ViewPager under a TabLayout. Tab position p asks for
 * coupon status p + 1, so 0 → "1", 1 → "2", 2 → "3". The index argument is a zero-based tab
 * position, parsed and clamped before it selects the page shown first.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 优惠券: the user's coupons in three tabs (unused, used, expired), each an AllCouponFragment
 * for coupon status 1, 2 or 3. The index passed in picks the tab shown first.
 */
public class CouponFragment extends BaseFragment {
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    public static CouponFragment newIntance(String index) {
        Bundle args = new Bundle();
        args.putString("index", index);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        initTitle(view, "优惠券");
        ViewPager pager = (ViewPager) view.findViewById(R.id.coupon_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter only calls this for a page not already held by the child
                // fragment manager, so each status fragment is made once.
                return AllCouponFragment.newInstance(String.valueOf(position + 1));
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.coupon_tabs)).setupWithViewPager(pager);
        int index = 0;
        try {
            // A missing index gives null, and Integer.parseInt(null) throws NumberFormatException,
            // so it falls back to 0 like any non-number.
            index = Integer.parseInt(getArguments().getString("index"));
        } catch (NumberFormatException e) {
            // no index: the first tab
        }
        // The index is clamped into 0..2. For example, "5" opens the expired tab and "-1" opens
        // the unused tab.
        pager.setCurrentItem(Math.max(0, Math.min(index, TITLES.length - 1)));
        return view;
    }
}
