/*
 * Holds a growing list of fragments that FragmentPagerAdapter shows as pages in the order they
 * were added; addFragment appends a fragment and notifies the pager.
 */
package tts.project.zbaz.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages laid over a live video: the fragments added, in order.
 */
public class RoomPanlAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public RoomPanlAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Without this call the pager keeps its old page count and never shows the new fragment.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
