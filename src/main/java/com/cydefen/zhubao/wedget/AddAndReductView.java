/*
 * Horizontal stepper built in code from three TextViews: a minus button, the count and a plus
 * button. The click handlers step the count field through changeCount, which updates the text and
 * then calls the listener. setCount writes the field and the text directly, so the next button
 * press starts from whatever value it set.
 */
package com.cydefen.zhubao.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper "-  count  +". The buttons change the count (never below 1) and tell the
 * listener; setCount only shows a count and tells nobody.
 */
public class AddAndReductView extends LinearLayout {
    /**
     * Starts at 1, and the minus button acts only while the count is above 1, so pressing minus at
     * 1 does nothing; setCount takes any value as given.
     */
    private int count = 1;
    private final TextView countText;
    private OnCountChangeListener onCountChangeListener;

    public interface OnCountChangeListener {
        void onCountChange(int count);
    }

    public AddAndReductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView reduce = createText("-", 0xffeeeeee);
        countText = createText(String.valueOf(count), 0xffffffff);
        TextView add = createText("+", 0xffeeeeee);
        // 28dp in pixels, rounded to the nearest pixel. At density 2 that is 56px for each button
        // and 84px for the count between them.
        int buttonWidth = (int) (28 * getResources().getDisplayMetrics().density + 0.5f);
        addView(reduce, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));
        addView(countText, new LayoutParams(buttonWidth * 3 / 2, LayoutParams.MATCH_PARENT));
        addView(add, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));
        reduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 1) {
                    changeCount(count - 1);
                }
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(count + 1);
            }
        });
    }

    private TextView createText(String text, int background) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff333333);
        textView.setBackgroundColor(background);
        return textView;
    }

    /**
     * The listener is told only after the text is updated, so the new value is already on screen
     * when it runs.
     */
    private void changeCount(int count) {
        setCount(count);
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChange(count);
        }
    }

    public void setCount(int count) {
        this.count = count;
        countText.setText(String.valueOf(count));
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }
}
