/*
 * Collects five certificate photos for the merchant sign-up and sends them with the first step's
 * fields. A tap on one of the five image views records its index in slot and opens the Boxing
 * single-image picker. onActivityResult stores the picked file for that slot, clears its old
 * address, shows the image and asks for an upload token with request code token + slot. doSuccess
 * turns that code back into the slot, uploads the file with UpQiNiu and stores the returned
 * address in urls. The submit button sends only once every slot has an address, and its success
 * opens the next step and closes this screen.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Qiniubean;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * Second step of the merchant sign-up: the five certificate photos. Each picked photo is uploaded
 * at once (an upload token, then the file); the submit sends the first step's data with the
 * photos' addresses, and the third step (deposit and review state) follows.
 */
public class MyDataTwoFragment extends BaseFragment {
    /**
     * Request code for the final submit. Upload-token codes run from token + 0 to token + 4 (1010
     * to 1014), so they never meet this value.
     */
    public static final int submit = 1001;
    /** token + slot: the upload token for that photo. */
    public static final int token = 1010;
    /**
     * Request code for the picker. onActivityResult ignores results that carry any other code.
     */
    private static final int PICK = 1;
    /**
     * KEYS, VIEWS, paths and urls share one index: slot i is the view VIEWS[i], its local file
     * paths[i], its uploaded address urls[i] and the form field KEYS[i] it is sent under.
     */
    private static final String[] KEYS = {"legal_face_img", "legal_opposite_img", "legal_hand_img", "legal_img", "business_img"};
    private static final int[] VIEWS = {R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five};
    /**
     * Local file of each slot's latest pick. The upload callback compares against it to drop the
     * result of an older pick.
     */
    private final String[] paths = new String[KEYS.length];
    /**
     * Uploaded address per slot. It stays null until that slot's upload succeeds and is reset to
     * null on every new pick, so submit waits for the new file.
     */
    private final String[] urls = new String[KEYS.length];
    /**
     * Index of the image view tapped last. The picker result is applied to this slot.
     */
    private int slot;
    private View root;

    /** args: the first step's extras (NAME, PHONE, SHOPNAME, ADDRESS, business_number, PROVINCE, city, COUTRY). */
    public static MyDataTwoFragment newInstance(Bundle args) {
        MyDataTwoFragment fragment = new MyDataTwoFragment();
        // Copies the extras so later changes to the caller's bundle don't reach this fragment. A
        // null becomes an empty bundle, and getString then returns null for each key.
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.fragment_my_data_two, container, false);
        Bundle a = getArguments();
        initTitle(root, "商家入驻");
        ((TextView) root.findViewById(R.id.tv_info)).setText(a.getString("SHOPNAME") + "\n" + a.getString("NAME") + "  " + a.getString("PHONE")
                + "\n" + a.getString("PROVINCE") + a.getString("city") + a.getString("COUTRY") + a.getString("ADDRESS"));
        // One listener serves the submit button and all five image views, told apart by view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_ok) {
                    // Submit is refused while any slot has no address: never picked, upload still
                    // running, or upload failed.
                    for (String url : urls) {
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.showToast(getContext().getApplicationContext(), "请上传全部证件照片");
                            return;
                        }
                    }
                    startRequestData(submit);
                } else {
                    // Maps the tapped view id back to its index. The ids in VIEWS are distinct, so
                    // at most one index matches.
                    for (int i = 0; i < VIEWS.length; i++) {
                        if (VIEWS[i] == id) slot = i;
                    }
                    // The picker's result comes back to this fragment's onActivityResult with
                    // request code PICK.
                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)).withIntent(getContext(), BoxingActivity.class).start(MyDataTwoFragment.this, PICK);
                }
            }
        };
        root.findViewById(R.id.btn_ok).setOnClickListener(click);
        for (int id : VIEWS) {
            root.findViewById(id).setOnClickListener(click);
        }
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result leaves the slot as it was.
        ArrayList<BaseMedia> medias = requestCode == PICK && resultCode == Activity.RESULT_OK ? Boxing.getResult(data) : null;
        if (medias == null || medias.isEmpty()) return;
        BaseMedia media = medias.get(0);
        // Image results use their thumbnail path; other media use the plain path.
        paths[slot] = media instanceof ImageMedia ? ((ImageMedia) media).getThumbnailPath() : media.getPath();
        // Cleared before the new upload so that submit cannot send the previous photo's address.
        urls[slot] = null;
        Glide.with(this).load(paths[slot]).into((ImageView) root.findViewById(VIEWS[slot]));
        // Puts the slot into the request code: slot 2 asks with 1012, and doSuccess gets 1012 -
        // 1010 = 2 back.
        startRequestData(token + slot);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = userParams();
        // Every code other than submit is a token request. The code is passed on unchanged so that
        // the reply still carries its slot.
        if (what != submit) {
            getDataWithPost(what, Host.hostUrl + "/App/Trends/get_qiniu_token", map);
            return;
        }
        // Copies the first step's fields under the server's names. A missing extra is sent as
        // null.
        Bundle a = getArguments();
        map.put("contact_name", a.getString("NAME"));
        map.put("contact_mobile", a.getString("PHONE"));
        map.put("merchants_name", a.getString("SHOPNAME"));
        map.put("merchants_address", a.getString("ADDRESS"));
        map.put("business_number", a.getString("business_number"));
        map.put("merchants_province", a.getString("PROVINCE"));
        map.put("merchants_city", a.getString("city"));
        map.put("merchants_country", a.getString("COUTRY"));
        // All five urls are non-empty here, because the click handler starts submit only after
        // checking them.
        for (int i = 0; i < KEYS.length; i++) {
            map.put(KEYS[i], urls[i]);
        }
        getDataWithPost(submit, Host.hostUrl + "/App/Merchant/sub_new", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        if (what == submit) {
            startMyDataThreeFragment();
            finish();
            return;
        }
        // Any other code is a token reply; subtracting token gives back the slot index.
        final int i = what - token;
        // Read now, before the upload starts, so the callback can compare it with whatever
        // paths[i] holds when the upload ends.
        final String path = paths[i];
        Qiniubean qiniubean = new Gson().fromJson(data, Qiniubean.class);
        UpQiNiu.upQiNiuInstance(new File(path), qiniubean.getUrl(), qiniubean.getUptoken(), new UpQiNiu.onStateListener() {
            @Override
            public void success(String fileUrl) {
                // A photo picked again meanwhile keeps its own upload.
                if (path.equals(paths[i])) urls[i] = fileUrl;
            }

            @Override
            public void error(String errors) {
                // The fragment may no longer be attached when the upload fails, so the toast first
                // checks for a context.
                if (getContext() != null) ToastUtils.showToast(getContext().getApplicationContext(), "图片上传失败，请重新选择");
            }
        });
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        // Failures of both the token requests and the submit end here. The slot's address stays
        // null, so submit remains blocked.
        toastFailure(code, msg);
    }
}
