// Stands in for TakePhoto's TakePhotoActivity: camera and gallery hand back the file named by -Dstub.pick.file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Both picks ignore the output Uri and crop options, so nothing is cropped or written
            // to that Uri; TakePhoto itself crops the picture into it.
            takePhoto = new TakePhoto() {
                @Override
                public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
                    pick();
                }

                @Override
                public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
                    pick();
                }
            };
        }
        return takePhoto;
    }

    private void pick() {
        final String path = System.getProperty("stub.pick.file");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (path == null) {
                takeFail(new TResult(null), "no picture");
            } else {
                takeSuccess(new TResult(new TImage(path)));
            }
        });
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
