/*
 * Screen for publishing a picture or video post with a title, tags, location and a list of goods.
 * start passes in a path and a type, initView shows a preview and asks for recommended tags, and
 * for video the preview frame is grabbed on a worker thread. Publishing runs a chain of requests
 * through startRequestData and doSuccess, keyed by the int constants: first a Qiniu token, then
 * either an image upload to the app server or a video transcode and Qiniu upload, and last the
 * create request. Fields such as qiniubean, image_url, video_url and dialogs carry state from one
 * step to the next.
 */
package tts.project.zbaz.ui.activity.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.Qiniubean;
import tts.project.zbaz.bean.SearchTagBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.BaseActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.push.utils.Config;
import tts.project.zbaz.ui.activity.push.view.LimitSizeEditText;
import tts.project.zbaz.ui.fragment.market.UpQiNiu;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;
import tts.project.zbaz.view.live.SelectLableDialog;

public class PushActivity extends BaseActivity
{

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_addgoods)
    TextView tv_addgoods;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.limitSizeEditText)
    LimitSizeEditText limitSizeEditText;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;

    /**
     * Request indices passed to startRequestData and handed back to doSuccess and doFailed, which
     * use them to pick the next step.
     */
    public static final int PUSH_IMAGE = 1;
    public static final int PUSH_VIDEO = 2;
    public static final int LABLE = 3;
    public static final int PUSH = 4;
    public static final int QINIu = 5;
    /**
     * Intent extra keys; TYPE holds TYPE_IMAGE or TYPE_VIDEO, and that value decides both the
     * preview and the publish path.
     */
    public static final String TYPE = "type";
    public static final String TYPE_IMAGE = "type_image";
    public static final String TYPE_VIDEO = "type_video";
    public static final String PATH = "paht";
    private String type;
    private String path;
    private UserBean userBean;
    /**
     * Local file sent by PUSH_IMAGE: the picked path for images, or the saved frame file for
     * videos, and null until that frame is written.
     */
    private String imagePath;
    private String image_url;
    private String video_url;
    private MyMapLocation location;
    /**
     * Goods ids read in onResume; when this is null, PUSH sends no goods_id.
     */
    private List<String> datas;
    /**
     * addList is the current tag choice, recommendedList comes from the LABLE response and stays
     * null until it arrives, and histroyList is rebuilt from preferences each time the tag dialog
     * opens.
     */
    private List<SearchTagBean> addList;
    private List<SearchTagBean> recommendedList;
    private List<SearchTagBean> histroyList;
    private SelectLableDialog selectLableDialog;
    private Qiniubean qiniubean;
    private Qiniubean qiniubean1;
    private List<String> histroyStrngList;
    /**
     * Progress dialog shown from the QINIu step until the chain ends.
     */
    private ProgressDialog dialogs;

    /**
     * @param type {PushActivity.TYPE_IMAGE/PushActivity.TYPE_VIDEO}
     */
    public static void start(Activity activity, String path, String type)
    {

        // The calling activity is finished after the launch, so going back from this screen does
        // not return to it.
        Intent intent = new Intent(activity, PushActivity.class);
        intent.putExtra(PATH, path);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
        activity.finish();

    }


    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_push);
        limitSizeEditText.setMaxNum(140);
        // userBean must be read before startRequestData(LABLE), because startRequestData puts its
        // id and token into every request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        startRequestData(LABLE);
        location = SpSingleInstance.getSpSingleInstance().mapLocation;
        if (location == null)
        {
            address.setText("上海");
        } else
        {
            address.setText(location.getCity());
        }
        histroyList = new ArrayList<>();
        addList = new ArrayList();
        selectLableDialog = new SelectLableDialog();
        // On confirm the chips are rebuilt from the choice. An empty choice brings back the single
        // placeholder chip. Otherwise one chip is shown per tag and the names are merged into the
        // saved history.
        selectLableDialog.setOnClickListener(new SelectLableDialog.onClickListener()
        {
            @Override
            public void ok(List<SearchTagBean> add)
            {
                addList = add;
                flexbox_layout.removeAllViews();
                if (add.size() == 0)
                {
                    addFelexbox(null);
                } else
                {
                    for (SearchTagBean bean : add)
                    {
                        addFelexbox(bean);
                    }
                    savehistroy(add);
                }

            }
        });
        // Starting placeholder chip; clicking any chip, placeholder or tag, opens the tag dialog.
        addFelexbox(null);
        type = getIntent().getStringExtra(TYPE);
        path = getIntent().getStringExtra(PATH);
        if (TYPE_IMAGE.equals(type))
        {
            imagePath = path;
            Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivImage);

        } else if (TYPE_VIDEO.equals(type))
        {
            // For video the preview frame is saved as a PNG at Config.CAPTURED_FRAME_FILE_PATH and
            // then becomes imagePath; if the file is missing or no frame can be read, the preview
            // stays empty and imagePath stays null.
            new Thread()
            {
                @Override
                public void run()
                {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    File file = new File(path);
                    if (file.exists())
                    {
                        mmr.setDataSource(file.getAbsolutePath());
                        // With no argument, getFrameAtTime lets the retriever choose a
                        // representative frame.
                        final Bitmap bitmap = mmr.getFrameAtTime();
                        if (bitmap == null)
                        {
                            return;
                        }

                        try
                        {
                            if (file.exists())
                            {
                                mmr.setDataSource(file.getAbsolutePath());
                            }

                            File imageFile = new File(Config.VIDEO_STORAGE_DIR);
                            if (!imageFile.exists())
                            {
                                imageFile.mkdirs();
                            }

                            File mCapturedFrameFile = new File(Config.CAPTURED_FRAME_FILE_PATH);
                            if (!mCapturedFrameFile.exists())
                            {
                                mCapturedFrameFile.createNewFile();
                            }

                            OutputStream fos = new FileOutputStream(mCapturedFrameFile);
                            // PNG is lossless, so the quality value 100 does not change the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.close();
                            fos.flush();
                            imagePath = Config.CAPTURED_FRAME_FILE_PATH;
                            // Views may only be changed on the main thread, so the bitmap is
                            // handed back there.
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ivImage.setImageBitmap(bitmap);
                                }
                            });

                        } catch (FileNotFoundException e)
                        {
                            Log.e("pushaActvity", "FileNotFoundException : " + e.getMessage());
                        } catch (IOException e)
                        {
                            Log.e("pushaActvity", "IOException ; " + e.getMessage());
                        }

                    }
                }
            }.start();
        }
    }

    /**
     * Adds one chip to the flexbox, showing the placeholder text when bean is null and the tag's
     * name otherwise; padding and margins are raw pixels and the text size is 14sp.
     */
    private void addFelexbox(SearchTagBean bean)
    {
        TextView word = new TextView(mContext);
        word.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        if (bean==null)
        {
            word.setText("+标签");
        }else {
        word.setText(bean.getName());}
        word.setPadding(20, 4, 20, 4);
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        word.setBackgroundResource(R.drawable.bg_theme_radio);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 5, 15, 5);
        word.setLayoutParams(lp);
        word.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reloading history here also sets histroyStrngList, which savehistroy needs
                // later; recommendedList may still be null if the LABLE response has not come
                // back.
                getHistroy();
                selectLableDialog.setData(addList, recommendedList, histroyList);
                selectLableDialog.show(getFragmentManager(), getClass().getName());
            }
        });
        flexbox_layout.addView(word);
    }

    private void getHistroy()
    {
        // A missing saved list becomes an empty one, so the loop below and savehistroy never get
        // null.
        histroyStrngList = SPUtils.getLable(this, "lable_list");
        if (histroyStrngList == null)
        {
            histroyStrngList = new ArrayList<>();
        }
        histroyList.clear();
        if (histroyStrngList != null)
        {
            for (String name : histroyStrngList)
            {
                histroyList.add(new SearchTagBean(name));
            }
        }
    }

    private void savehistroy(List<SearchTagBean> add)
    {
        // A HashSet merges the new names with the stored ones and drops duplicates; for example
        // new [a, b] and stored [b, c] are saved as a, b and c, in the set's own order.
        Set<String> set = new HashSet<>();
        for (SearchTagBean bean : add)
        {
            set.add(bean.getName());
        }
        for (String name : histroyStrngList)
        {
            set.add(name);
        }
        histroyStrngList.clear();
        histroyStrngList.addAll(set);
        SPUtils.saveLable(this, "lable_list", histroyStrngList);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @Override
    protected void startRequestData(int index)
    {
        super.startRequestData(index);
        // Every request carries the user id and token, and each case then adds its own fields.
        HashMap map = new HashMap();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        switch (index)
        {
            case PUSH_IMAGE:
                List<PostFormBuilder.FileInput> files = new ArrayList<>();
                // The form part is named mlogo, and the file name is the current time in
                // milliseconds followed by .jpg.
                files.add(new PostFormBuilder.FileInput("mlogo", System.currentTimeMillis() + ".jpg", new File(imagePath)));
                uploadFile(PUSH_IMAGE, Host.hostUrl + "/App/Trends/upload", map, files);
                break;
            case PUSH_VIDEO:
                compressVideoResouce(this, path);
                break;
            case LABLE:
                getDataWithPost(LABLE, Host.hostUrl + "/App/Trends/search_tag", map);
                break;
            case PUSH:
                // Type 1 marks an image post carrying image_url and type 4 a video post carrying
                // video_url; both values are set by earlier steps in the chain.
                if (TYPE_IMAGE.equals(type))
                {
                    map.put("url", image_url);
                    map.put("type", "1");
                } else if (TYPE_VIDEO.equals(type))
                {
                    map.put("type", "4");
                    map.put("url", video_url);
                }
                map.put("title", limitSizeEditText.getString());
                // Tags are joined with commas by listToString, and the value is empty when no tag
                // is chosen.
                map.put("tag", listToString(addList));
                // location is read once in initView and may be null, the case where the screen
                // shows "上海". In that case lag and log are not sent, because no fallback
                // coordinates exist.
                if (location != null)
                {
                    map.put("lag", location.getLat() + "");
                    map.put("log", location.getLon() + "");
                }
                if (datas!=null)
                {
                    String id = "";
                    for (int i = 0; i < datas.size(); i++)
                    {
                        // Each id gets a trailing comma, so ids 7 and 9 are sent as "7,9,".
                        id = id + datas.get(i) + ",";
                    }
                    map.put("goods_id",id);
                }

                getDataWithPost(PUSH, Host.hostUrl + "/App/Index/create_activity", map);
                break;
            case QINIu:
                // Publishing needs at least one tag; this check runs before any dialog is shown or
                // request is sent.
                if (addList.size() < 1)
                {
                    ToastUtils.show(this, "请选择至少一个标签");
                    return;
                }
                // dialogs is dismissed only on PUSH success, on doFailed, on an upload error and on
                // a transcode failure. A transcode cancel leaves it showing.
                dialogs = ProgressDialog.show(this, "", "正在上传视频，请稍候");
                getDataWithPost(QINIu, Host.hostUrl + "/App/Trends/get_qiniu_token", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response)
    {
        super.doSuccess(index, response);
        switch (index)
        {
            case PUSH_VIDEO:
                Logger.e(response);

                break;
            case PUSH_IMAGE:
                // The server response is used as the image URL exactly as received.
                image_url = response;
                // PUSH_IMAGE is requested from QINIu only for image posts, so here the type is the
                // image one and the chain goes on to PUSH.
                if (TYPE_IMAGE.equals(type))
                {
                    startRequestData(PUSH);
                } else if (TYPE_VIDEO.equals(type))
                {
                    startRequestData(PUSH_VIDEO);
                }
                break;
            case LABLE:
                // The response is parsed straight into SearchTagBean objects, which the dialog
                // offers as recommendations.
                recommendedList = new Gson().fromJson(response, new TypeToken<List<SearchTagBean>>()
                {
                }.getType());
                break;
            case PUSH:
                // A plain dialog with one text view confirms success. Tapping the text dismisses
                // it, and any dismissal calls startactivityrecord and closes this screen.
                final Dialog dialog = new Dialog(this);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface)
                    {
                        startactivityrecord();
                        finish();
                    }
                });
                TextView textView = new TextView(this);
                textView.setText("发布成功");
                textView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(textView);
                dialog.show();
                // Errors from dismiss are ignored, for example when the window is already gone.
                if (dialogs != null)
                {
                    try
                    {
                        dialogs.dismiss();
                    } catch (Exception e1)
                    {
                    }
                }


                break;
            // After the token arrives, an image post goes up through PUSH_IMAGE, a video through PUSH_VIDEO.
            case QINIu:
                Logger.e(response);
                // qiniubean must be set before PUSH_VIDEO runs, because the Qiniu upload after the
                // transcode reads its URL and token.
                qiniubean = new Gson().fromJson(response, Qiniubean.class);
                startRequestData(TYPE_IMAGE.equals(type) ? PUSH_IMAGE : PUSH_VIDEO);
                break;
        }

    }

    @Override
    protected void doFailed(int what, int index, String response)
    {
        super.doFailed(what, index, response);
        // Any failed request shows the response and closes the progress dialog, which ends the
        // chain at that step.
        ToastUtils.show(this, "失败;" + response);
        Log.e(getClass().getName(), "doFailed : " + response);
        if (dialogs != null)
        {
            try
            {
                dialogs.dismiss();
            } catch (Exception e)
            {
            }
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_push, R.id.tv_addgoods})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_cancel:
                startActivity(MainActivity.class);
                finish();
                break;
            case R.id.tv_addgoods:
                // Opens the goods picker with IS_LIVE set to false. onActivityResult only passes
                // to the base class, so the count on this button is refreshed from preferences in
                // onResume.
                Intent intent = getFragmentIntent(291);
                intent.putExtra("IS_LIVE", false);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_push:
                // Publish starts the chain with the token request.
                startRequestData(QINIu);
                break;
        }
    }

    private String listToString(List<SearchTagBean> addList)
    {
        if (addList == null || addList.size() == 0)
        {
            return "";
        }
        String tag = "";
        for (SearchTagBean b : addList)
        {
            tag += b.getName() + ",";
        }
        // Drops the final comma, so [a, b] first builds "a,b," and then returns "a,b"; a null or
        // empty list gives an empty string.
        tag = tag.substring(0, tag.length() - 1);
        return tag;
    }

    @Override
    protected void onResume()
    {
        try {
            // GOODLIST holds a JSON array of id strings. If nothing is stored, parsing gives null
            // and size throws. The catch then leaves datas null and the button text unchanged.
            String list = SPUtils.getString(this, "GOODLIST");
            datas = new Gson().fromJson(list, new TypeToken<List<String>>() {}.getType());
            tv_addgoods.setText("添加商品（" + datas.size() + "）");

        }catch (Exception e){


        }

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bitrates in bits per second, from 500 kbps up to 8 Mbps, indexed by level.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]{500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};

    public void compressVideoResouce(Context mContext, final String filepath)
    {
        Logger.e(filepath);
        // The transcoded file is written to Config.RECORD_FILE_PATH2. Width and height come from
        // the source's metadata, so the output keeps the source size, and a missing value makes
        // parseInt throw.
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(mContext, filepath, Config.RECORD_FILE_PATH2);
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(filepath);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);  //高
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); //宽
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); //视频的方向
        // Level 3 selects ENCODING_BITRATE_LEVEL_ARRAY[3], which is 1200 * 1000 = 1,200,000 bits
        // per second.
        int transcodingBitrateLevel = 3;
        mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height), getEncodingBitrateLevel(transcodingBitrateLevel), false, new PLVideoSaveListener()
        {
            @Override
            public void onSaveVideoSuccess(final String s)
            {
                Logger.e("压缩成功" + s);
                // The transcoded file goes to Qiniu with the upload URL and token from the QINIu
                // step; on success the returned path is stored as video_url and PUSH is sent.
                UpQiNiu.upQiNiuInstance(new File(s), qiniubean.getUrl(), qiniubean.getUptoken(), new UpQiNiu.onStateListener()
                {
                    @Override
                    public void success(String path)
                    {
                        Logger.e(path);
                        video_url = path;
                        startRequestData(PUSH);
                    }

                    @Override
                    public void error(String info)
                    {
                        ToastUtils.show(PushActivity.this, "发布失败");
                        if (dialogs != null)
                        {
                            try
                            {
                                dialogs.dismiss();
                            } catch (Exception e)
                            {
                            }
                        }
                    }

                });


            }

            @Override
            public void onSaveVideoFailed(final int errorCode)
            {
                // The failure is handed to the main thread before the toast is shown and the
                // dialog is closed.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Logger.e(errorCode + "压缩失败");
                        ToastUtils.show(PushActivity.this, "发布失败");
                        if (dialogs != null)
                        {
                            try
                            {
                                dialogs.dismiss();
                            } catch (Exception e)
                            {
                            }
                        }
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled()
            {

            }

            @Override
            public void onProgressUpdate(final float percentage)
            {

            }
        });


    }

    private int getEncodingBitrateLevel(int mProgress)
    {
        // Valid levels are 0 to 8; any other index throws ArrayIndexOutOfBoundsException.
        return ENCODING_BITRATE_LEVEL_ARRAY[mProgress];
    }

}
