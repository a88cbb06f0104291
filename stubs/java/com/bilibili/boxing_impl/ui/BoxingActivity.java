/* Replacement for Boxing's picker screen: lists the device's images from MediaStore (plus an optional camera tile), crops the picked one to the config's target and returns it. */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub offers one grid with a single pick and never reads the mode, whereas the library's
 * picker has an album switcher, preview and multi-select.
 */
public class BoxingActivity extends Activity {
    private static final int REQ_PERMISSION = 1, REQ_CAMERA = 2;
    private static final String CAMERA = "camera";

    private BoxingConfig config;
    private final List<String> items = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView empty;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        if (config == null) config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setPadding(30, 30, 30, 30);
        root.addView(title);
        empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(-1, -2));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            public int getCount() { return items.size(); }
            public Object getItem(int i) { return items.get(i); }
            public long getItemId(int i) { return i; }

            public View getView(int i, View v, ViewGroup parent) {
                ImageView iv = v instanceof ImageView ? (ImageView) v : new ImageView(BoxingActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(-1, cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String item = items.get(i);
                if (item == CAMERA) {
                    iv.setScaleType(ImageView.ScaleType.CENTER);
                    iv.setBackgroundColor(0xff333333);
                    iv.setImageResource(config.getCameraRes());
                } else {
                    iv.setBackgroundColor(0);
                    if (config.getMediaPlaceHolderRes() != 0) iv.setImageResource(config.getMediaPlaceHolderRes());
                    BoxingMediaLoader.getInstance().displayThumbnail(iv, item, cell, cell);
                }
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (items.get(position) == CAMERA) openCamera();
                else pick(items.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        String perm = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{perm}, REQ_PERMISSION);
        } else {
            load(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION) load(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    private void load(boolean allowed) {
        items.clear();
        if (config.getCameraRes() != 0) items.add(CAMERA);
        if (allowed) {
            Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (c != null) {
                while (c.moveToNext()) {
                    String path = c.getString(0);
                    if (path != null && new File(path).exists()) items.add(path);
                }
                c.close();
            }
        }
        empty.setText(!allowed ? "没有读取图片的权限" : items.isEmpty() || items.size() == 1 && items.get(0) == CAMERA ? "没有图片" : "");
        empty.setVisibility(empty.getText().length() == 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQ_CAMERA);
        } catch (RuntimeException e) {
            empty.setText("无法打开相机");
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_CAMERA || cameraUri == null) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor c = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) path = c.getString(0);
                c.close();
            }
        }
        if (path != null && new File(path).exists()) pick(path);
        else getContentResolver().delete(cameraUri, null, null);
    }

    private void pick(String path) {
        // The library lets the user crop on an interactive crop screen, whereas this stub always
        // cuts the centre with no user input.
        String out = config.getCropOption() == null ? null : crop(path, config.getCropOption().getDestination().getPath(), config.getCropRatio());
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new ImageMedia(path, out));
        setResult(RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        finish();
    }

    /** Cuts the centre of the picture to the ratio (0 keeps its shape), scales it to at most 1080 px wide, writes a JPEG; null if it can't. */
    private static String crop(String src, String dest, float ratio) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, o);
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= 1080) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(src, o);
        if (b == null || dest == null) return null;
        int w = b.getWidth(), h = b.getHeight();
        if (ratio > 0) {
            if (w > h * ratio) w = Math.round(h * ratio);
            else h = Math.round(w / ratio);
        }
        Bitmap cut = Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, Math.max(w, 1), Math.max(h, 1));
        if (cut.getWidth() > 1080) cut = Bitmap.createScaledBitmap(cut, 1080, Math.max(1, cut.getHeight() * 1080 / cut.getWidth()), true);
        File f = new File(dest);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return f.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
