// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.entity.LocalMedia): one picked media file.
package com.luck.picture.lib.entity;

import java.io.File;

public class LocalMedia {
    private String path;
    private String name;
    private final long duration;
    private final int mimeType;
    private final String pictureType;

    /**
     * path: file path (or the Uri string when none is known); duration in ms; mimeType: 1 image,
     * 2 video, 3 audio; pictureType: mime string such as "image/jpeg". The name starts as the
     * file name of path.
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.name = new File(path).getName();
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** Nothing is cropped here: always false, and getCutPath is null. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    /** Nothing is compressed here: always false, and getCompressPath is null. */
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
