// Stand-in for PictureSelector v2: com.luck.picture.lib.entity.LocalMedia (not the real library; written from the app's calls).
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's picked media item: the file path of the picked picture.
 */
public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
