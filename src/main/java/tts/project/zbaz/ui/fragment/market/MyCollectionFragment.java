/*
 * A fragment that supplies no layout: its only override, initView, returns null.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 我的收藏
 */

public class MyCollectionFragment extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
