// Stands in for TakePhoto's TakePhoto: asks the camera or the gallery for a (cropped) picture.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.CropOptions;

public interface TakePhoto {

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);
}
