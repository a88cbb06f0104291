/* Replacement for Boxing's media loader: shows a local image file, sized, in an ImageView (with Glide). */
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    /**
     * This stub always loads with Glide and a centre crop, whereas the library hands the call to
     * the loader given to its init method.
     */
    public void displayThumbnail(ImageView img, String path, int width, int height) {
        if (path == null) return;
        Glide.with(img.getContext()).load(new File(path)).override(width, height).centerCrop().into(img);
    }
}
