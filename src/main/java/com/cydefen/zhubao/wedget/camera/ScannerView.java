/*
 * Shows the back camera's preview in portrait under a square scan frame and takes one JPEG on
 * request. The camera is opened in onResume and released in onPause, while the surface arrives
 * through the SurfaceHolder callbacks. Whichever of camera and holder arrives second starts the
 * preview, so the two may come in either order. takeJpeg blocks overlapping shots with the taking
 * flag, writes the picture to the cache folder and reports its absolute path to the listener.
 */
package com.cydefen.zhubao.wedget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Back-camera preview (portrait) with an optional scan frame drawn over it. The owner calls
 * onResume/onPause from its own lifecycle; takeJpeg saves a JPEG in the app's cache folder and
 * hands its path to the OnTakePictureSuccessListener.
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "ScannerView";

    /**
     * Overlay added after the SurfaceView, so it draws on top of the preview.
     */
    private final View laserFrame;
    private SurfaceHolder holder;
    /**
     * Null until onResume opens it and again after onPause. Every camera call here is guarded by a
     * null check, either directly or through its caller.
     */
    private Camera camera;
    /**
     * True between takePicture and its callback, so a second takeJpeg in that window is ignored.
     */
    private boolean taking;
    private OnTakePictureSuccessListener onTakePictureSuccessListener;

    public interface OnTakePictureSuccessListener {
        void takeJpegSuccess(String filePath);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        laserFrame = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                // A centred square frame with a red laser line across its middle.
                int side = Math.min(getWidth(), getHeight()) * 2 / 3;
                // On a 1080x1920 view the side is 720, so the frame spans x 180..900 and y
                // 600..1320, with the line at y 960.
                int left = (getWidth() - side) / 2;
                int top = (getHeight() - side) / 2;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                paint.setColor(0xff00ff00);
                canvas.drawRect(left, top, left + side, top + side, paint);
                paint.setColor(0xffff0000);
                canvas.drawLine(left, top + side / 2, left + side, top + side / 2, paint);
            }
        };
        addView(laserFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onResume() {
        try {
            // On failure the field is left unchanged (null after onPause), so the setup below is
            // skipped.
            camera = Camera.open();
        } catch (RuntimeException e) {
            // In use by another app, or the permission is refused.
            Log.e(TAG, "Camera.open failed: " + e.getMessage());
        }
        if (camera != null) {
            // Rotates only the on-screen preview for portrait; setRotation below sets the rotation
            // applied to the saved JPEG.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(90);
            camera.setParameters(parameters);
            // If the surface does not exist yet, surfaceCreated starts the preview later instead.
            if (holder != null) {
                startPreview();
            }
        }
    }

    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Reset so that a shot cut off by the release cannot block takeJpeg after the next
        // onResume.
        taking = false;
    }

    public void isHideLaserFrame(boolean hide) {
        laserFrame.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void toggleLight(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // getSupportedFlashModes returns null on a camera without flash. An unsupported mode
        // leaves the parameters untouched, so the call silently does nothing.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void takeJpeg() {
        if (camera == null || taking) {
            return;
        }
        // Set before takePicture, so a double tap yields one picture.
        taking = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The callback's camera parameter shadows the field. takePicture stops the
                // preview, and it is restarted below only when writing fails, so the user can
                // retry; after a successful save it stays stopped here.
                taking = false;
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // The name is the prefix plus a timestamp to the second, placed in the app's cache
                // directory.
                File file = new File(getContext().getCacheDir(), "zhubao" + timeStamp + ".jpg");
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(data);
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error writing picture: " + e.getMessage());
                    camera.startPreview();
                    return;
                }
                if (onTakePictureSuccessListener != null) {
                    onTakePictureSuccessListener.takeJpegSuccess(file.getAbsolutePath());
                }
            }
        });
    }

    public void setOnTakePictureSuccessListener(OnTakePictureSuccessListener onTakePictureSuccessListener) {
        this.onTakePictureSuccessListener = onTakePictureSuccessListener;
    }

    private void startPreview() {
        try {
            // The holder must be bound before startPreview. On IOException the preview simply
            // stays blank.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "Error starting preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    /**
     * Size or format changes do not restart the preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that onResume does not bind a destroyed surface. The camera itself is kept
        // until onPause.
        this.holder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
