/* Replacement for Boxing: a picked media file. */
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

/**
 * This stub holds only a path, without the library's id, size and Parcelable support.
 */
public abstract class BaseMedia implements Serializable {
    protected final String path;

    protected BaseMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
