/*
 * Feeds a fixed list of fragments to a pager, one page per list item, and gives each page the
 * title at the same index.
 */
package tts.moudle.api.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments, with titles paired by index (for a TabLayout). */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept as passed; the page count always follows fragments.size().
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter title list leaves the remaining pages untitled; with 3 fragments and 2
        // titles, page 2 has a null title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
