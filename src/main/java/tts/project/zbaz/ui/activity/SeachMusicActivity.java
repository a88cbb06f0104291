/*
 * Shows a music screen with two tabs, "我的" backed by MyMusicFragment and "精选" backed by
 * MusicFragment, and a search box above them. Typed text and the search button both send the
 * trimmed query to the static MusicFragment.instance through select_list, but only while
 * show_fragment is not "1"; clearing the box always sends an empty query. findAllView builds the
 * tabs, publishes the activity in the static instance field, asks for write-storage permission on
 * API 23 and up, and attaches the listeners. refreshFileList is a separate helper that walks a
 * directory tree for mp3 files and collects them in the shared wechats list.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dou361.baseutils.utils.KeyBoardUtils;

import java.io.File;
import java.util.ArrayList;

import tts.moudle.api.adapter.FragmentViewPagerAdapter;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.MusicFragment;
import tts.project.zbaz.ui.fragment.MyMusicFragment;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 音乐馆,搜索
 */
public class SeachMusicActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Assigned in findAllView, so it refers to the latest created activity of this class.
     */
    public static SeachMusicActivity instance = null;
    private EditText search_activity_content;
    private TextView search_activity_btn;
    private ViewPager vp_home;
    private TabLayout tab_home; //指示器
    private FragmentViewPagerAdapter adapter;
    private ArrayList<String> title;
    private ArrayList<Fragment> fragmentList;
    private UserBean userBean;
    /**
     * refreshFileList fills and returns this list, and returns the same object on every call.
     */
    private ArrayList<String> wechats = new ArrayList<>();
    protected Handler handler = new Handler();
    /**
     * Request code passed with the write-external-storage permission request.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 11;
    /**
     * "1" makes search input do nothing for the 我的 tab, and any other value sends the query to
     * MusicFragment.instance. It starts as "1" and is public, so other code can switch it.
     */
    public String show_fragment = "1";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_music);
        findAllView();
    }

    private void findAllView() {
        instance = this;
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        search_activity_content = findViewById(R.id.search_activity_content);
        search_activity_btn = findViewById(R.id.search_activity_btn);
        vp_home = findViewById(R.id.vp_home);
        tab_home = findViewById(R.id.tab_home);
        title = new ArrayList<>();
        fragmentList = new ArrayList<>();
        title.add("我的");
        title.add("精选");
        // Fragments are added in the same order as the titles, because the adapter pairs page i
        // with title i.
        fragmentList.add(MyMusicFragment.newInstance("", ""));
        fragmentList.add(MusicFragment.newInstance("", ""));
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        vp_home.setAdapter(adapter);
        tab_home.setTabMode(TabLayout.MODE_FIXED);
        // The tabs take their labels from the adapter's page titles, so the adapter has to be set
        // on the pager before this call.
        tab_home.setupWithViewPager(vp_home);
        //Android 6.0动态申请添加权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有写外部存储的权限
            if (ContextCompat.checkSelfPermission(SeachMusicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, and setup continues below without waiting for the
                // user's answer.
                ActivityCompat.requestPermissions(SeachMusicActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }

        search_activity_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show_fragment.equals("1")) {
                    //我的
                } else {
                    // Depends on MusicFragment.instance being set, which happens only once that
                    // fragment exists.
                    MusicFragment.instance.select_list(search_activity_content.getText().toString().trim());
                }
                KeyBoardUtils.hideKeyboard(search_activity_content);
            }
        });
        //关键字搜索
        search_activity_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText instead of using s, and both hold the same text at this
                // point.
                String tv_content = search_activity_content.getText().toString();
                if (tv_content != null && !tv_content.equals("")) {
                    if (show_fragment.equals("1")) {
                        //我的
                    } else {
                        MusicFragment.instance.select_list(search_activity_content.getText().toString().trim());
                    }
                    search_activity_btn.setVisibility(View.GONE);
                } else {
                    search_activity_btn.setVisibility(View.GONE);
                    // Runs for an empty box whatever show_fragment is, so MusicFragment gets ""
                    // even while the 我的 tab is active.
                    MusicFragment.instance.select_list("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 搜索目录下的mp3文件，扩展名不区分大小写
     *
     * @param strPath 要搜索的目录
     * @return 文件路径列表，目录无法读取时为null
     */
    public ArrayList<String> refreshFileList(String strPath) {
        File dir = new File(strPath);
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = dir.listFiles();

        // The list is cleared before the null check, so an unreadable path leaves it empty as well
        // as returning null.
        wechats.clear();

        if (files == null)
            return null;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // The nested call works on the same wechats list, and its return value is ignored.
                refreshFileList(files[i].getAbsolutePath());
            } else {
                String filename = files[i].getName();// 文件名
                // With no dot, j is -1 and substring(0) gives the whole name. For "song.MP3", j is
                // 4 and end is "MP3", which matches because case is ignored.
                int j = filename.lastIndexOf(".");
                String end = filename.substring(j + 1);
                if (end.equalsIgnoreCase("mp3")) {
                    String fileAbsolutePath = files[i].getAbsolutePath().toLowerCase();
                    // The stored path keeps its original letter case.
                    wechats.add(files[i].getAbsolutePath());
                }
            }
        }
        return wechats;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
