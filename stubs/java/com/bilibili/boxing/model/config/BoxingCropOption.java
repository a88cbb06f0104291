/* Replacement for Boxing: where the cropped picture is written. */
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

public class BoxingCropOption implements Serializable {
    /**
     * This stub keeps only the destination, whereas the library's option also carries an aspect
     * ratio and a maximum result size.
     */
    private final String destination;

    public BoxingCropOption(Uri destination) {
        this.destination = destination.toString();
    }

    public Uri getDestination() {
        return Uri.parse(destination);
    }
}
