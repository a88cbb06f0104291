/*
 * Shows a searchable, paged list of music from the server's music_list endpoint, marks rows whose
 * mp3 already sits in the app/download folder of external storage, and lets the user either hand a
 * downloaded file back to the calling activity or start a single download. A DATA response
 * replaces the list, and select_music then matches it against the file names that refreshFileList
 * collects; load-more pages are appended to the same list. A download click starts UpdateService
 * and a Timer that checks its progress every three seconds. Once progress reaches 100 the timer
 * reloads the list and frees the single download slot.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MusicBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.SeachMusicActivity;
import tts.project.zbaz.ui.adapter.MusicAdapter;
import tts.project.zbaz.ui.common.UpdateService;
import tts.project.zbaz.utils.SpSingleInstance;

public class MusicFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recycleview;
    private MusicAdapter adapter;
    private List<MusicBean> list;
    private UserBean userBean;
    /**
     * Page of the latest load-more request: it is incremented before each load-more, decremented
     * when that request fails, reset to 1 on a new search or a finished download, and never sent
     * with DATA requests.
     */
    private int page = 1;
    private String user_id;
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;
    /**
     * Search text sent as the keyworks parameter; it starts from ARG_PARAM2 and is replaced by
     * select_list.
     */
    private String keywords;
    private boolean isguanzhu;
    private int mpositon;
    /**
     * Poll timer created by clearTiming; it is null when no download is being watched, and it is
     * cancelled in onDestroy or once progress reaches 100.
     */
    private Timer timer_type;
    /**
     * Mp3 file names with the extension removed, filled by refreshFileList and read by
     * select_music.
     */
    private ArrayList<String> wechats = new ArrayList<>();
    protected Handler handler = new Handler();
    /**
     * Music ids of downloads started here; a click only adds one when the list is empty, so it
     * holds at most one id, and the poll timer clears it when the download completes.
     */
    private List<String> musicall = new ArrayList<>();

    /**
     * Static reference to the instance whose view was most recently created in initView.
     */
    public static MusicFragment instance = null;

    public MusicFragment() {
        // Required empty public constructor
    }

    public static MusicFragment newInstance(String param1, String param2) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the second argument is kept, as the initial search keyword.
            keywords = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_other_myattention, container, false);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        instance = this;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initDate sends the first DATA request before findAllView creates the adapter, and
        // doSuccess uses that adapter, so the response has to be handled after findAllView has
        // run.
        initDate();
        findAllView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SeachMusicActivity.instance.show_fragment="2";
        }
    }

    /**
     * Runs a new search: it stores the key, requests the first page again and resets page to 1, so
     * the next load-more asks for page 2.
     */
    public void select_list(String key) {
        keywords = key;
        startRequestData(DATA);
        page = 1;
    }

    /**
     * Marks every row of list whose music_id matches the fourth underscore-separated part of an
     * mp3 name found under external storage app/download/.
     */
    private void select_music() {
        // Any exception, such as a file name with fewer than four parts failing at ss[1], ss[2] or
        // ss[3], ends the whole pass silently, so files after that point mark nothing.
        try {
            File sdRoot = new File(android.os.Environment.getExternalStorageDirectory(), "app/download/");
            refreshFileList(sdRoot.getPath());
            if (wechats != null) {
                for (int i = 0; i < wechats.size(); i++) {
                    String musicname = wechats.get(i);
                    // A downloaded file is named song_singer_time_musicid, the same string built
                    // on a download click; for example, "Rain_Ann_200_17" gives id "17".
                    String[] ss = new String(musicname).split("_");
                    MusicBean bean = new MusicBean();
                    bean.setSong_name(ss[0]);
                    bean.setSinger(ss[1]);
                    bean.setTime(ss[2]);
                    bean.setMusic_id(ss[3]);

                    // Linear search by id; the first match gets intime "0", which the click
                    // handler treats as already on disk.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getMusic_id().equals(ss[3])) {
                            list.get(j).setIntime("0");
                            break;
                        }
                    }
                }
            }


        } catch (Exception e) {
        }
    }


    private void findAllView() {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<MusicBean> mListBean = adapter.getData();
                    switch (view.getId()) {
                        case R.id.btn_download:
                            // Builds song_singer_time_musicid, which is passed to UpdateService as
                            // versionName and later matched against file names by select_music.
                            String VersionNam = mListBean.get(position).getSong_name() + "_" + mListBean.get(position).getSinger() + "_" +
                                    mListBean.get(position).getTime() + "_" + mListBean.get(position).getMusic_id();
                            // intime "0" means select_music found the file, so the relative path
                            // goes back to the caller with result code 10011 and the activity
                            // closes instead of downloading again.
                            if (mListBean.get(position).getIntime().equals("0")) {
                                Intent intent = new Intent();
                                intent.putExtra("path", "app/download/" + VersionNam + ".mp3");
                                getActivity().setResult(10011, intent);
                                getActivity().finish();
                            } else {
                                // A row with an empty path cannot be downloaded, and the click
                                // does nothing.
                                if (!mListBean.get(position).getPath().equals("")) {
                                    // A non-empty musicall means a download is running; the toast
                                    // then says either that this song is already downloading or
                                    // that only one can download at a time.
                                    if (musicall.size() > 0) {
                                        if (musicall.contains(mListBean.get(position).getMusic_id())) {
                                            Toast.makeText(getContext(), "正在下载，请稍候", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getContext(), "一次只能下载一个，请稍候", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        musicall.add(mListBean.get(position).getMusic_id());
                                        startDownload(mListBean.get(position).getPath(), VersionNam);
                                        // The timer's checks are posted to the UI thread with
                                        // runOnUiThread, so the first one runs after this handler
                                        // has reset max to 0 below and does not see an earlier
                                        // download's 100.
                                        clearTiming();
                                        // The row is marked with intime "1", and only that row is
                                        // redrawn.
                                        list.get(position).setIntime("1");
                                        MusicFragment.this.adapter.notifyItemChanged(position);
                                        UpdateService.instance.max = 0;
                                    }
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
        // The adapter starts empty; the DATA response replaces its contents with list.
        adapter = new MusicAdapter(R.layout.item_music, new ArrayList<MusicBean>());
        recycleview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request is sent; doFailed steps it back so that a
                // retry asks for the same page.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });

    }


    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        startRequestData(DATA);
    }

    /**
     * Starts a Timer that, every 3000 ms from time 0, checks UpdateService.instance.max on the UI
     * thread. At 100 or more it reloads the first page, so select_music marks the new file, resets
     * page, frees the download slot and cancels itself.
     */
    private void clearTiming() {
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (UpdateService.instance.max >= 100) {
                            startRequestData(DATA);
                            page = 1;
                            musicall.clear();
                            if (timer_type != null) {
                                timer_type.cancel();//退出计时器
                                timer_type = null;
                            }
                        }
                    }
                });
            }
        };
        timer_type = new Timer();
        timer_type.schedule(mTimerTask, 0, 3000);
    }


    @Override
    public void onDestroy() {
        // Stops polling when the fragment is destroyed, because the timer task calls
        // getActivity().
        if (timer_type != null) {
            timer_type.cancel();//退出计时器
            timer_type = null;
        }
        super.onDestroy();
    }

    @Override
    protected void startRequestData(int flag) {
        super.startRequestData(flag);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (flag) {
            case DATA:
                // The server parameter is spelled keyworks; a DATA request sends no page number.
                map.put("keyworks", keywords);
                getDataWithPost(DATA, Host.hostUrl + "/App/Index/music_list", map);
                break;
            case LOAD_MORE_DATA:
                map.put("keyworks", keywords);
                map.put("page", page + "");
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/music_list", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int flag, String response) {
        super.doSuccess(flag, response);
        switch (flag) {
            case DATA:
                // The response is parsed as a JSON array of MusicBean; list then becomes the
                // adapter's data, so later edits to list rows appear once the adapter is notified.
                list = new Gson().fromJson(response, new TypeToken<List<MusicBean>>() {
                }.getType());
                select_music();
                adapter.setNewData(list);
                // Fewer than 10 rows ends paging: 7 results turn load-more off at once, while
                // exactly 10 leave it on.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
            case LOAD_MORE_DATA:
                List<MusicBean> listAll = new Gson().fromJson(response, new TypeToken<List<MusicBean>>() {
                }.getType());
                // The adapter already holds list, so rows added to it are shown once the adapter is
                // notified. select_music runs again so new rows that exist on disk are marked too.
                list.addAll(listAll);
                select_music();
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                if (listAll.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
        }
    }

    @Override
    protected void doFailed(int what, int flag, String response) {
        super.doFailed(what, flag, response);
        if (flag == LOAD_MORE_DATA) {
            // Undoes the increment made in onLoadMoreRequested: if page 3 fails, page goes back to
            // 2, so the next load-more asks for 3 again.
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Hands the download to UpdateService with the remote url and the song_singer_time_musicid
     * name as versionName.
     */
    protected void startDownload(String url, String VersionNam) {
        Intent intent = new Intent(getContext(), UpdateService.class);
        intent.putExtra("url", url);
        intent.putExtra("versionName", VersionNam);
        getContext().startService(intent);
    }

    /**
     * 方法描述：refreshFileList方法, 搜索指定目录下的所有文件
     */
    public ArrayList<String> refreshFileList(String strPath) {
        // wechats is cleared before the null check, so a folder that cannot be listed leaves it
        // empty and select_music marks nothing.
        File dir = new File(strPath);
        File[] file = dir.listFiles();
        wechats.clear();
        if (file == null) {
            return null;
        }

        for (int i = 0; i < file.length; i++) {
            if (file[i].isDirectory()) {
                refreshFileList(file[i].getAbsolutePath());
            } else {
                String name = file[i].getName();
                // The text after the last dot is the extension, compared without regard to case:
                // "Rain_Ann_200_17.MP3" gives "MP3", which matches, and "Rain_Ann_200_17" is
                // added.
                int i1 = name.lastIndexOf(".");
                String substring = name.substring(i1 + 1);
                if (substring.equalsIgnoreCase("mp3")) {//判断文件名的后缀
                    String name1 = name.substring(0, i1);//文件名（不带后缀名）
                    String substring1 = file[i].getAbsolutePath();//包含路径
                    String name2 = file[i].getName();//文件名(带后缀)
                    wechats.add(name1);
                }
            }
        }

        return wechats;
    }

}
