// Stand-in for PictureSelector's PictureSelector: opens the system picker or camera and turns its answer into LocalMedia files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** kept to copy picked content into the cache when the result is read */
    private static Context sAppContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, true);
    }

    /** The picked items as local files: content is copied into the cache, a camera thumbnail is saved there. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Unlike PictureSelector, which reads the list from its own result extra, this stub reads
        // the system answer: clip data, a single URI or a camera thumbnail. Content is copied into
        // the cache, and any failure is printed and returns the items gathered so far.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    result.add(new LocalMedia(toFile(clip.getItemAt(i).getUri())));
                }
            } else if (data.getData() != null) {
                result.add(new LocalMedia(toFile(data.getData())));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = newCacheFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                result.add(new LocalMedia(file.getPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static File newCacheFile() throws java.io.IOException {
        return File.createTempFile("picture_", ".jpg", sAppContext.getCacheDir());
    }

    private static String toFile(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = newCacheFile();
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return file.getPath();
    }
}
