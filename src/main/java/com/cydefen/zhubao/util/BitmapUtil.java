/*
 * Renders a View's current content into a new bitmap of a size the caller chooses.
 */
package com.cydefen.zhubao.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {

    /**
     * 把 view 当前的内容画到一张 width x height 的图片上。
     */
    public static Bitmap getViewBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws from the canvas origin without measuring or scaling, so content beyond width x
        // height is cut off and uncovered pixels stay transparent.
        view.draw(canvas);
        return bitmap;
    }
}
