// Stands in for PictureSelector: the gallery hands back the file named by -Dstub.pick.file (duration -Dstub.pick.duration ms).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String EXTRA_PATH = "stub.pick.file", EXTRA_DURATION = "stub.pick.duration";
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Every option setter here only returns this, so the mime type, counts, modes and video limits
     * have no effect, while PictureSelector keeps them for its picker screen.
     */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector maxSelectNum(int max) {
        return this;
    }

    public PictureSelector imageSpanCount(int count) {
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector previewVideo(boolean enabled) {
        return this;
    }

    public PictureSelector isCamera(boolean enabled) {
        return this;
    }

    public PictureSelector videoQuality(int quality) {
        return this;
    }

    public PictureSelector videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelector recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    /** Posts the pick to the activity's onActivityResult: RESULT_OK with the file, or RESULT_CANCELED without one. */
    public void forResult(final int requestCode) {
        String path = System.getProperty(EXTRA_PATH);
        final Intent data = path == null ? null : new Intent().putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_DURATION, Long.getLong(EXTRA_DURATION, 0L));
        final int resultCode = path == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data != null && data.hasExtra(EXTRA_PATH)) {
            list.add(new LocalMedia(data.getStringExtra(EXTRA_PATH), data.getLongExtra(EXTRA_DURATION, 0L)));
        }
        return list;
    }

    /** Previewing the picked video: there is no player screen here, so nothing opens. */
    public void externalPictureVideo(String path) {
    }
}
