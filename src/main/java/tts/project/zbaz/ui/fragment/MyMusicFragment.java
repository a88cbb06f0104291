/*
 * Lists MP3 files already downloaded to external storage. When one row's download button is
 * tapped, the file's path goes back to the calling activity, which then closes. Setup loads the
 * signed-in user and calls BaseFragment's startRequestData. After a 200 ms delay, refreshFileList
 * scans the app/download folder, each file name becomes a MusicBean, and the adapter is filled.
 * Scan results pass through the shared wechats field, and the built beans collect in list. Each
 * time the page becomes visible, a flag is set on SeachMusicActivity's static instance.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.MusicBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.SeachMusicActivity;
import tts.project.zbaz.ui.adapter.MusicAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

public class MyMusicFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String keywords;
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;
    private int page = 1;
    private UserBean userBean;
    private RecyclerView recycleview;
    /**
     * Public static handle, assigned in initView to the fragment whose view was created last.
     */
    public static MyMusicFragment instance = null;
    public MusicAdapter adapter;
    /**
     * Beans built from scanned files. Each scan adds to it, and it is never cleared here.
     */
    private List<MusicBean> list = new ArrayList<MusicBean>();
    /**
     * Base names of the MP3 files found by the latest refreshFileList call, read by the delayed
     * runnable in initDate.
     */
    private ArrayList<String> wechats = new ArrayList<String>();
    private boolean isguanzhu;
    private String user_id;
    private ArrayList<String> select_list = new ArrayList<String>();
    private int mpositon;
    protected Handler handler = new Handler();

    public MyMusicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyMusicFragment.
     */
    public static MyMusicFragment newInstance(String param1, String param2) {
        MyMusicFragment fragment = new MyMusicFragment();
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
            // Only the second argument is kept, as keywords.
            keywords = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_other_myattention, container, false);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        instance = MyMusicFragment.this;
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    public void select_list(String keywords){
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            // Requires SeachMusicActivity.instance to be set. Its show_fragment becomes "1" each
            // time this page turns visible.
            SeachMusicActivity.instance.show_fragment = "1";



        }
    }
    private void findAllView() {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only child-view clicks do anything; a plain row tap is ignored.
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {


            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<MusicBean> data = baseQuickAdapter.getData();
                switch (view.getId()) {
                    case R.id.btn_download:
                        // A bean with no path is ignored. Otherwise the path is returned with
                        // result code 10011 and the host activity finishes, taking this fragment
                        // with it.
                        if (data.get(i).getPath() == null) {

                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("path", data.get(i).getPath());
                            getActivity().setResult(10011, intent);
                            getActivity().finish();
                        }
                        break;
                }
            }
        });

        adapter = new MusicAdapter(R.layout.item_music, new ArrayList<MusicBean>());
        recycleview.setAdapter(adapter);
    }

    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        startRequestData(DATA);

        // The Handler was made with the fragment, so this runnable runs later on that thread's
        // looper. By then onActivityCreated has returned and findAllView has created the adapter
        // the runnable fills.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    File sdRoot = new File(Environment.getExternalStorageDirectory(), "app/download/");
                    refreshFileList(sdRoot.getPath());
                    if (wechats != null){
                        for (int j = 0;j < wechats.size();j++){
                            // file names are expected as song_singer_time_musicId
                            String[] a =  new String(wechats.get(j)).split("_");
                            MusicBean bean = new MusicBean();
                            bean.setSong_name(a[0]);
                            bean.setSinger(a[1]);
                            bean.setTime(a[2]);
                            bean.setMusic_id(a[3]);
                            bean.setIntime("0");
                            // The path is rebuilt as the string app/download/ plus the name and
                            // ".mp3", not taken from the File, so it lacks the external storage
                            // root.
                            bean.setPath( "app/download/"+wechats.get(j)+".mp3");
                            list.add(bean);
                        }
                    }
                    if (list != null){
                        adapter.setNewData(list);
                        // Fewer than 10 local files marks loading as finished, since this list has
                        // no further pages.
                        if (list.size()< 10){
                            adapter.loadMoreEnd();
                        }
                    }
                }catch (Exception e){

                }
            }
        }, 200);
    }
    /**
     * Walks strPath recursively and collects the extension-less name of each file whose extension
     * is mp3 in any case; "a_b_c_d.MP3" adds "a_b_c_d". Returns wechats, or null when the
     * directory can't be listed, for example when it doesn't exist.
     */
    public ArrayList<String> refreshFileList(String strPath) {
        File dir = new File(strPath);
        File[] files = dir.listFiles();
        // Every call clears wechats before listing, including each recursive call for a
        // subdirectory.
        wechats.clear();
        if (files == null)
            return null;


        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                refreshFileList(files[i].getAbsolutePath());
            } else {
                String strFileName = files[i].getName();
                // lastIndexOf takes the final dot, so "a.b.mp3" gives extension "mp3" and name
                // "a.b".
                int end_point = strFileName.lastIndexOf(".");
                String end = strFileName.substring(end_point + 1);
                if (end.equalsIgnoreCase("mp3")) {
                    String name = strFileName.substring(0, end_point);
                    String filePath = files[i].getAbsolutePath();
                    String path = files[i].getName();
                    wechats.add(name);
                }
            }

        }
        return wechats;
    }
}
