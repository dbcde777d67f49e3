// Stands in for PictureSelector's PictureMimeType: the kinds of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofVideo() {
        return 2;
    }
}
