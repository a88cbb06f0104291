/* Replacement for Boxing: what the picker offers (camera tile, crop target and aspect ratio, placeholder). */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    /**
     * Only single-image mode exists in this stub, whereas the library also has multi-image and
     * video modes.
     */
    public enum Mode {SINGLE_IMG}

    private final Mode mode;
    private int cameraRes, placeHolderRes;
    private BoxingCropOption cropOption;
    private float ratio;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig needCamera(int cameraIconRes) {
        cameraRes = cameraIconRes;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption option) {
        cropOption = option;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        placeHolderRes = res;
        return this;
    }

    /** Width/height ratio of the crop; 0 keeps the picture's own shape. */
    public BoxingConfig setIsShowRoportion(float widthByHeight) {
        ratio = widthByHeight;
        return this;
    }

    public Mode getMode() { return mode; }
    public int getCameraRes() { return cameraRes; }
    public int getMediaPlaceHolderRes() { return placeHolderRes; }
    public BoxingCropOption getCropOption() { return cropOption; }
    public float getCropRatio() { return ratio; }
}
