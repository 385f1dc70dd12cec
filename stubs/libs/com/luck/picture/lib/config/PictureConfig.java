// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.config.PictureConfig): the constants called.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code callers pass to forResult and look for in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** selectionMode value allowing several pictures. */
    public static final int MULTIPLE = 2;
    /** Media kind of a video, as PictureMimeType.isPictureType reports it. */
    public static final int TYPE_VIDEO = 2;

    private PictureConfig() {
    }
}
