/*
 * Image view whose placement lives in its own Matrix and is changed by touch. Each gesture saves
 * the matrix when it starts, and every move rebuilds from that copy: DRAG translates by the
 * finger's offset, and ZOOM scales and rotates around the fixed two-finger midpoint. Changes
 * therefore never add up twice within one gesture.
 */
package com.cydefen.zhubao.wedget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image placed by its matrix: one finger drags it, two fingers scale and rotate it around
 * their midpoint. The matrix values can be read out and applied to another CustomImageView.
 */
public class CustomImageView extends ImageView {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Snapshot taken at ACTION_DOWN and again when the second finger lands; each ACTION_MOVE
     * starts over from it.
     */
    private final Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    private float startX, startY, startDistance, startAngle, midX, midY;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The picture is placed by the matrix alone, whatever scale type an image loader asks for. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    /** The 9 values of the current matrix (see Matrix.getValues). */
    public float[] getTranslateInfo() {
        float[] values = new float[9];
        // A new array is made on each call, so callers can keep it; passing it to setMatrix on
        // another view reproduces this placement.
        matrix.getValues(values);
        return values;
    }

    public void setMatrix(float[] values) {
        matrix.setValues(values);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    savedMatrix.set(matrix);
                    // With fingers under 10px apart the pinch is ignored, which keeps the scale
                    // ratio from dividing by a near-zero distance.
                    mode = startDistance > 10f ? ZOOM : NONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                    setImageMatrix(matrix);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    // Ratio of the current finger distance to the starting one: 100px apart at the
                    // start and 150px now gives 1.5. The rotation is the change, in degrees, of
                    // the angle of the line between the two fingers.
                    float scale = distance(event) / startDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - startAngle, midX, midY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting either finger ends the gesture; the finger still down moves nothing
                // until a new ACTION_DOWN.
                mode = NONE;
                break;
        }
        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
