/*
 * Hosts a search screen with a keyword field above two tabbed child pages, a SearchShopFragment
 * and a SearchAnchorFragment. Typing only records the keyword. Enter, the search key or the search
 * button checks it, hides the container view and the keyboard, and passes the same keyword to both
 * pages' search methods. Emptying the field shows the container again. initUI needs the bound
 * views, so it runs after binding; the back icon calls finish.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleDetailsBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class SearchShopNewFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.edit_search)
    EditText etKey;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    public static SearchShopNewFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchShopNewFragment fragment = new SearchShopNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        initData();
        return view;
    }

    Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so no layout parameters from the container are applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_search_new_shop, null);
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case shopclass:
                getDataWithPost(what, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(what, Host.hostUrl + "/app/User/follow_merchants", map);
                break;
            case confirminfo:
                getDataWithPost(what, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(what, Host.hostUrl + "/app/home/article_view", map);
                break;
            case shopinfo:
                getDataWithPost(what, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(what, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int state, String data) {
        super.doFailed(what, state, data);

    }

    @Override
    protected void doSuccess(int state, String data) {
        super.doSuccess(state, data);
        switch (state) {
            case goodsinfo:
                ArticleDetailsBean shoppingBean = new Gson().fromJson(data, ArticleDetailsBean.class);
                break;
        }
    }

    SearchShopFragment                                                              searchShopFragment;
    SearchAnchorFragment                                                            searchAnchorFragment;
    HashMap<String, String>                                                         map = new HashMap<>();
    @BindView(R.id.tabLayout)
    TabLayout                                                                       tabLayout;
    @BindView(R.id.viewPager)
    ViewPager                                                                       viewPager;
    private                                                                         List<CharSequence> listTitle;
    private                                                                         List<Fragment>  listData;

    public void initUI() {
        // The pages are kept in fields so clickSearch can reach them. The shop page is created
        // without a keyword, so its first load sends only the sort type.
        searchShopFragment = SearchShopFragment.newInstance();
        searchAnchorFragment = SearchAnchorFragment.newInstance();

        // Both lists are filled in step, so index 0 pairs the shop title with its page and index 1
        // the anchor title with its page.
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();

        listTitle.add("商铺");
        listData.add(searchShopFragment);

        listTitle.add("主播");
        listData.add(searchAnchorFragment);

        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(0);
        // With the second argument true, the tabs are rebuilt from the adapter's page titles
        // whenever the adapter reports a change.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release means one press starts one search, not one for the
                // down event and another for the up; returning true consumes that release.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // key mirrors the field on every edit and is what clickSearch sends. An emptied
                // field brings back the container that clickSearch hid.
                key = etKey.getText().toString();
                if (TextUtils.isEmpty(etKey.getText().toString())) {
                    fragment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount reads listTitle while this reads listData, so the two lists must stay the
            // same length.
            return listData.get(position);
        }

        @Override
        public int getCount() {
            return listTitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle != null ? listTitle.get(position) : super.getPageTitle(position);
        }

    }

    public void initData() {

    }

    /**
     * Request codes matched in startRequestData and doSuccess, with the same values as in
     * SearchShopFragment.
     */
    public static final int shopclass  = 1001;
    public static final int follow     = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo  = 1004;
    public static final int shopinfo   = 1005;
    public static final int collect    = 1006;
    private              String key;

    public void hideInputMethod(EditText v) {
        // context is set in onCreateView, so this works only once the view has been created.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * On failure the toast is shown, and clickSearch then does nothing else.
     */
    private boolean checkInputKey() {
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.tips_search_keywords_cannot_be_empty);
            return false;
        } else {
            return true;
        }
    }

    private void clickSearch() {
        // key, which onTextChanged keeps current, goes to both pages. The shop page stores it in
        // its request map and reloads with its current sort type.
        if (checkInputKey()) {

            fragment.setVisibility(View.GONE);
            hideInputMethod(etKey);
            searchShopFragment.search(key);
            searchAnchorFragment.search(key);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_search:
                clickSearch();
                break;
        }
    }
}
