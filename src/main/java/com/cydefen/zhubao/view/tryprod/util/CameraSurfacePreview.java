package com.cydefen.zhubao.view.tryprod.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Back-camera preview in portrait. It holds the camera while it is on screen: opened when attached
 * or when its surface comes back, released when the surface goes or it is detached.
 */
public class CameraSurfacePreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSurfacePreview";

    private Camera camera;

    public CameraSurfacePreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // In use by another app, or the permission is refused.
            Log.e(TAG, "Camera.open failed: " + e.getMessage());
        }
        if (camera != null) {
            camera.setDisplayOrientation(90);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startFocus() {
        if (camera == null) {
            return;
        }
        try {
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // Fixed-focus cameras and a stopped preview refuse to focus.
            Log.d(TAG, "autoFocus failed: " + e.getMessage());
        }
    }

    /** The preview restarts once the picture is handed on, so another picture can be taken. */
    public void takePicture(final Camera.PictureCallback callback) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                camera.startPreview();
                callback.onPictureTaken(data, camera);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseCamera();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                Log.e(TAG, "Error starting preview: " + e.getMessage());
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
}
