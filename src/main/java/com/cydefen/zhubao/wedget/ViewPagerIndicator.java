/*
 * Draws a row of equal-width tab titles with a coloured underline that follows the pager's scroll
 * position. setTabItemTitles builds the tabs, and setViewPager hooks page callbacks that update
 * linePosition and the highlighted title. onMeasure sizes the tabs from visibleTabCount, then
 * scrollToLine and dispatchDraw turn linePosition into a scroll offset and an underline rectangle.
 * Titles may be set before or after the pager, because both paths re-highlight from linePosition.
 */
package com.cydefen.zhubao.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Tab strip over a ViewPager: one TextView per title with an underline under the current page.
 * At most visibleTabCount tabs share the width; more tabs scroll so that the current one shows.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int COLOR_NORMAL = 0xff666666;
    private static final int COLOR_SELECTED = 0xffe4393c;

    private int visibleTabCount = 4;
    private int tabWidth;
    /**
     * Current page as a fractional index, e.g. 1.25 while dragging a quarter of the way from page
     * 1 to page 2. It drives the underline, the scroll and the initial highlight.
     */
    private float linePosition;
    private final int lineHeight;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
        // 2dp rounded to whole pixels: density 3 gives 6.5, which the cast cuts to 6.
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setVisibleTabCount(int count) {
        // Must be positive, since onMeasure divides the width by it.
        visibleTabCount = count;
        requestLayout();
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 is only a placeholder; onMeasure replaces it with tabWidth.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        }
        // When titles come after the pager, this keeps the current page's title coloured.
        highlight(Math.round(linePosition));
    }

    public void setViewPager(ViewPager pager, int startPos) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                linePosition = position + positionOffset;
                scrollToLine();
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Title colours switch only when a page is selected, while the underline moves
                // continuously during the drag.
                highlight(position);
            }
        });
        pager.setCurrentItem(startPos);
        // Set directly so the underline sits under startPos at once, without waiting for a scroll
        // callback.
        linePosition = startPos;
        highlight(startPos);
        scrollToLine();
        invalidate();
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /** Keeps the underlined tab in view when there are more tabs than fit. */
    private void scrollToLine() {
        // Example: 6 tabs of 270px in a 1080px strip give max 540. For linePosition 4, x = 4.5*270
        // - 540 = 675, clamped to 540. For linePosition 1, x = -135, clamped to 0. When nothing
        // overflows, max is at most 0 and the strip stays at 0.
        int max = getChildCount() * tabWidth - getWidth();
        int x = (int) ((linePosition + 0.5f) * tabWidth - getWidth() / 2f);
        scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0) {
            // Example: a 1080px width with 6 tabs and the default 4 gives 270px each, and the rest
            // scroll. With 3 tabs each is 360px and all of them fit.
            tabWidth = MeasureSpec.getSize(widthMeasureSpec) / Math.min(visibleTabCount, count);
            for (int i = 0; i < count; i++) {
                getChildAt(i).getLayoutParams().width = tabWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Run again after layout, because getWidth and tabWidth are only settled now; before the
        // first measure tabWidth is 0.
        scrollToLine();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it lies over the titles. The canvas is already shifted by
        // the scroll, so content coordinates stay lined up with the tabs.
        float left = linePosition * tabWidth;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), linePaint);
    }
}
