/*
 * Custom view that draws STARS stars from one shared Path, each filled in colour to its share of
 * the rating, and turns taps or drags into whole-star ratings. The star size follows the view's
 * inner height: onMeasure picks it, onSizeChanged rebuilds the path for it, and onDraw and
 * onTouchEvent step across the stars by size plus spacing.
 */
package com.cydefen.zhubao.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five drawn stars, filled up to the rating (a fraction fills part of a star). Touching sets a
 * whole number of stars, 1 to 5, unless the view is disabled (android:enabled="false").
 */
public class BaseRatingBar extends View {
    private static final int STARS = 5;
    private static final int COLOR_FILLED = 0xffffb400;
    private static final int COLOR_EMPTY = 0xffdddddd;

    private float rating;
    private final int defaultSize;
    private final int spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = (int) (20 * density + 0.5f);
        spacing = (int) (4 * density + 0.5f);
    }

    public void setRating(float rating) {
        // Clamped to 0..5; fractional values in between are kept for drawing.
        this.rating = Math.max(0, Math.min(rating, STARS));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    private int starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height sets the star size; otherwise the 20dp default is used. At density 2
        // with no padding that gives size 40, spacing 8 and width 5*40 + 4*8 = 232.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() : defaultSize;
        int width = STARS * size + (STARS - 1) * spacing + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A five-pointed star in a size x size box, outer and inner points alternating.
        float size = starSize();
        float outer = size / 2f;
        float inner = outer * 0.4f;
        star.reset();
        // Ten points 36 degrees apart, starting straight up at -90 degrees: even points on the
        // outer radius, odd ones at 0.4 of it, all centred in the box.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI * i / 5 - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = outer + (float) (r * Math.cos(a));
            float y = outer + (float) (r * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        for (int i = 0; i < STARS; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (size + spacing), getPaddingTop());
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(star, paint);
            // Share of star i to fill. For rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5 (only
            // its left half is drawn in colour) and star 4 gets 0.
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.clipRect(0, 0, size * filled, size);
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps a scrolling parent from taking over the drag, so sliding along the bar keeps
            // changing the rating.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Star under the finger, counting from 1. With size 40 and spacing 8, x = 100 past the
            // padding gives 100/48 = 2, so 3 stars; left of the first star or past the last, the
            // clamp gives 1 or 5.
            int index = (int) ((event.getX() - getPaddingLeft()) / (starSize() + spacing)) + 1;
            setRating(Math.max(1, Math.min(index, STARS)));
        }
        return true;
    }
}
