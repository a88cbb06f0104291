/* Replacement for Boxing: a picked image; the thumbnail path is the cropped copy when one was made. */
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    private final String thumbnailPath;

    /**
     * Here the second argument is a cropped copy's path, whereas the library's two-string
     * constructor takes an id and a path.
     */
    public ImageMedia(String path, String thumbnailPath) {
        super(path);
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath != null ? thumbnailPath : path;
    }
}
