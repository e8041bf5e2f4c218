/*
 * Loads remote images into ImageViews through xUtils, and gets a user image from the camera or the
 * gallery. The static loadImg forms bind a url, with an optional placeholder and an optional
 * finish callback. For picking, an instance wraps one Activity: showChooseImgDialog starts the
 * camera or the gallery for a result, and the Activity's onActivityResult then reads the camera
 * file through getFilePath or copies the gallery image with getImage. compressImageFile can shrink
 * a file at a path into a JPEG, and every file these methods write goes under an images folder in
 * the internal cache.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading through xUtils, plus picking a head image from the gallery (request code 563) or
 * the camera (request code 666). The caller's onActivityResult matches both codes.
 */
public class ImageUtil {
    public static final int REQUEST_GALLERY = 563;
    public static final int REQUEST_CAMERA = 666;

    public interface OnImageLoadFinishListener {
        void onImageLoadFinish();
    }

    /**
     * Binds url to imageView with xUtils' default options, so no placeholder is shown.
     */
    public static void loadImg(Context context, ImageView imageView, String url) {
        x.image().bind(imageView, url);
    }

    /**
     * defaultRes is shown while loading and stays in place if loading fails.
     */
    public static void loadImg(Context context, ImageView imageView, String url, int defaultRes) {
        x.image().bind(imageView, url, getOptions(defaultRes));
    }

    /**
     * The listener runs once loading ends, whether or not the image arrived.
     */
    public static void loadImg(Context context, ImageView imageView, String url, int defaultRes,
                               final OnImageLoadFinishListener listener) {
        // Only onFinished acts, so success, error and cancellation all end in the listener call;
        // listener must not be null.
        x.image().bind(imageView, url, getOptions(defaultRes), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                listener.onImageLoadFinish();
            }
        });
    }

    private static ImageOptions getOptions(int defaultRes) {
        return new ImageOptions.Builder()
                .setLoadingDrawableId(defaultRes)
                .setFailureDrawableId(defaultRes)
                .build();
    }

    private Activity activity;
    /**
     * Path the camera writes into; set only by takePhoto, so it is null until a photo is requested
     * on this instance.
     */
    private String filePath;

    private ImageUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new instance, so the one that opened the dialog must be kept in order to
     * read getFilePath after a camera result.
     */
    public static ImageUtil getInstance(Activity activity) {
        return new ImageUtil(activity);
    }

    public void showChooseImgDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 opens the camera; any other index opens the gallery.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            // ACTION_PICK on the external images collection puts the chosen
                            // image's content uri into the result Intent's data.
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    }
                })
                .show();
    }

    /**
     * The camera writes into a file under the cache folder, shared through the app's FileProvider
     * (authority "<package>.fileprovider"); getFilePath returns it afterwards.
     */
    private void takePhoto() {
        File file = newImageFile(activity, "photo");
        filePath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app receives a content uri instead of a file path, and these grants let it
        // write the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The picked gallery image (request code 563), copied from its content uri into a cache file.
     * Returns null when the image cannot be read.
     */
    public File getImage(int requestCode, int resultCode, Intent data, Activity activity) {
        File file = newImageFile(activity, "pick");
        try {
            // data.getData() must hold the picked image's uri; the stream comes from the
            // ContentResolver because a content uri has no file path to open directly.
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Scales the image at path down to fit within width x height and saves it as a JPEG in the
     * cache folder. Element [0] of the result is that File.
     */
    public static Object[] compressImageFile(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the size into outWidth and outHeight, without allocating any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves both sides at or above the
        // targets: a 4000x3000 image with 1000x1000 targets goes from 1 to 2, then stops, because
        // 4000/4 is 1000 but 3000/4 is 750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels at 1/sampleSize of each side, which gives 2000x1500
        // in the case above.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = newImageFile(context, "compress");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new Object[]{file};
    }

    /**
     * mkdirs does nothing when the folder exists, and the millisecond timestamp in the name keeps
     * files made at different moments apart; SysCacheUtil.clearAllCache removes these files.
     */
    private static File newImageFile(Context context, String prefix) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
