package com.cydefen.zhubao.view.tryprod.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the try-on photo: turning it upright and writing it out as a JPEG.
 */
public class ImageUtils {

    /** A copy of the bitmap turned clockwise by the given degrees. */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap to the path as a JPEG, replacing any file there. */
    public static void saveMyBitmap(String path, Bitmap bitmap) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            Log.e("ImageUtils", "Error saving bitmap: " + e.getMessage());
        }
    }
}
