// Stand-in for PictureSelector's LocalMedia: one picked file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Nothing is compressed here, so there is no compressed copy and callers use getPath. */
    public String getCompressPath() {
        return null;
    }
}
