// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.config.PictureMimeType): media kinds as ints
// (1 image, 2 video, 3 audio) and their derivation from mime strings.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 2 for a "video/..." mime string, 3 for "audio/...", 1 for anything else. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    /** Same mapping as pictureToVideo. */
    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }
}
