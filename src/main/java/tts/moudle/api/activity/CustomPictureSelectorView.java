/*
 * Shows the device's pictures, newest first, in a three-column grid and lets the user tick them,
 * then returns the ticks to the caller. onCreate reads the picture paths once from the media
 * store, builds the title bar and grid in code, and shows the count. Each tap goes through toggle,
 * which keeps picked in tap order and redraws. The button, or the first pick in single mode, ends
 * through finishWithPicked. paths feeds the grid; picked feeds both the dimming in Thumbs and the
 * result.
 */
package tts.moudle.api.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.bean.ImgBean;

/**
 * Picks up to "maxCount" pictures from the device's images and returns them as RESULT_OK with
 * "imgBeans" (an ArrayList of ImgBean). With maxCount 1 a tap returns at once.
 */
public class CustomPictureSelectorView extends Activity {
    /**
     * Grid positions index this list directly. It holds only files that existed when the activity
     * opened, and it is never refreshed.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Declared as ArrayList so it can go into the result Intent as a Serializable extra.
     */
    private final ArrayList<ImgBean> picked = new ArrayList<>();
    private int maxCount;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means 9; 0 or a negative value becomes 1, which switches on single-tap
        // mode.
        maxCount = Math.max(1, getIntent().getIntExtra("maxCount", 9));
        loadPaths();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        // The title is set once, from the list read just above.
        title.setText(paths.isEmpty() ? "没有图片" : "选择图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever is picked; nothing picked gives RESULT_CANCELED, though the
                // empty list is still attached.
                finishWithPicked();
            }
        });
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new Thumbs();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        showCount();
    }

    private void loadPaths() {
        // Reads only the file-path column, sorted by date added with the newest first.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty, so the grid is blank and the title says there are no
        // pictures.
        if (c == null) return;
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                // Rows without a path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) paths.add(path);
            }
        } finally {
            c.close();
        }
    }

    private int indexOf(String path) {
        // Compares by path, so the same picture can never be picked twice.
        for (int i = 0; i < picked.size(); i++) if (picked.get(i).getPath().equals(path)) return i;
        return -1;
    }

    private void toggle(String path) {
        int at = indexOf(path);
        // Tapping a picked picture unpicks it. A new tap once maxCount is reached is ignored; with
        // maxCount 3 and 3 picked, a fourth picture stays unpicked.
        if (at >= 0) picked.remove(at);
        else if (picked.size() < maxCount) picked.add(new ImgBean(path));
        // In single mode the first pick finishes at once, so the grid is never redrawn with one
        // tile dimmed.
        if (maxCount == 1 && !picked.isEmpty()) {
            finishWithPicked();
            return;
        }
        showCount();
        // Redraws the grid so the dimming follows the new picked list.
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        done.setText("完成(" + picked.size() + "/" + maxCount + ")");
    }

    private void finishWithPicked() {
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("imgBeans", picked));
        finish();
    }

    private class Thumbs extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView thumb = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // A square tile needs a third of the grid's width. Before layout that width is 0, so a
            // 240-pixel height is used instead.
            int side = parent.getWidth() / 3;
            thumb.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : 240));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picked pictures are dimmed to 40% opacity.
            thumb.setAlpha(indexOf(paths.get(position)) >= 0 ? 0.4f : 1f);
            Glide.with(CustomPictureSelectorView.this).load(new File(paths.get(position))).into(thumb);
            return thumb;
        }
    }
}
