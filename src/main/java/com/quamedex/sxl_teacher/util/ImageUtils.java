/*
 * Turns images into JPEG data: a file on disk becomes a one-line Base64 string for upload, and a
 * Bitmap becomes a new file in the app cache directory. The two methods share no state.
 */
package com.quamedex.sxl_teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 图片文件压成 JPEG 后转 Base64 字符串（上传用）
     */
    public static String bitmapToString(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inserted.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 保存为缓存目录下的 JPEG 文件，返回其路径，失败返回 ""
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string tells the caller the write failed; try-with-resources still closes
            // the stream.
            return "";
        }
        return file.getAbsolutePath();
    }
}
