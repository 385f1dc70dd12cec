// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.PictureSelectionModel): the gallery request
// built by PictureSelector.openGallery, sent to the device's image picker.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    /** A copy: callers go on changing the list they passed. */
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /** The most media obtainMultipleResult returns (the device picker has no limit). */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Not enforced: the device picker has no lower limit. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** No compression here: LocalMedia.isCompressed stays false. */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    /** No cropping here: LocalMedia.isCut stays false. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /** The device picker's own look; no effect. */
    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    /** The device picker's own look; no effect. */
    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    /** The device picker's own look; no effect. */
    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /** The device picker's own look; no effect. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** PictureConfig.MULTIPLE lets the picker return several images. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Media already chosen: obtainMultipleResult puts them first in its result. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = new ArrayList<>(selectionMedia);
        return this;
    }

    /** Opens the device's image picker; its answer comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (selectionMode == PictureConfig.MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        selector.startPicker(intent, requestCode, selectionMedia, maxSelectNum);
    }
}
