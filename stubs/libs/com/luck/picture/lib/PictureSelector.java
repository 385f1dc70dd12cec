// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.PictureSelector): the gallery is the device's
// own picker, and previews open the device's viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /*
     * Kept from the last gallery request (PictureSelectionModel.forResult): its preselection and
     * limit apply to the next results, as the library's result held the preselected media too; the
     * application context reads content:// Uris.
     */
    private static List<LocalMedia> preselected = new ArrayList<>();
    private static int maxSelectNum = Integer.MAX_VALUE;
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** Only images are offered, whatever mimeType asks for (callers pass PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    private Context getContext() {
        return activity != null ? activity : fragment.getActivity();
    }

    /** Starts the picker and keeps selection and max for obtainMultipleResult. */
    void startPicker(Intent intent, int requestCode, List<LocalMedia> selection, int max) {
        preselected = selection;
        maxSelectNum = max;
        appContext = getContext().getApplicationContext();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The media of a picker result: the last request's preselection first, then the picked Uris
     * (getClipData, else getData) not already in it, cut to the request's maxSelectNum. A file://
     * Uri gives its path; a content:// Uri the MediaStore DATA column, else the Uri string.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(preselected);
        List<Uri> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        for (Uri uri : picked) {
            LocalMedia media = toMedia(appContext, uri);
            if (!containsPath(result, media.getPath())) {
                result.add(media);
            }
        }
        while (result.size() > maxSelectNum) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    private static boolean containsPath(List<LocalMedia> medias, String path) {
        for (LocalMedia media : medias) {
            if (path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    private static LocalMedia toMedia(Context context, Uri uri) {
        String path = uri.toString();
        String type = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (context != null && "content".equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                        path = cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(path);
        }
        if (type == null) {
            type = "image/jpeg";
        }
        return new LocalMedia(path, 0, PictureMimeType.isPictureType(type), type);
    }

    /** Opens medias[position] in the device's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType());
    }

    /** As externalPicturePreview(int, List); directory (where the library saved web images) is not used. */
    public void externalPicturePreview(int position, String directory, List<LocalMedia> medias) {
        externalPicturePreview(position, medias);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (path.startsWith("content:")) {
            intent.setDataAndType(Uri.parse(path), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)), type);
        }
        getContext().startActivity(intent);
    }
}
