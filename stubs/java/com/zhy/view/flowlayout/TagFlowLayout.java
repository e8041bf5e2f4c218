// Stands in for com.zhy.view.flowlayout.TagFlowLayout, which no registry serves: the project's own code,
// written from the app's calls (setAdapter, setOnTagClickListener) and its layouts. Each tag view from the
// adapter is wrapped in a checkable frame; a click on the frame toggles its checked state (state_checked,
// seen by children with duplicateParentState), then calls the listener. The layout attribute max_select
// (declared in res/values/values_libs.xml) caps the checked tags; with 1, a new click moves the check.
// A tag view that handles its own clicks keeps them.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxSelectAttr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attrs != null && maxSelectAttr != 0) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{maxSelectAttr});
            mSelectedMax = ta.getInt(0, -1);
            ta.recycle();
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final TagView tagViewContainer = new TagView(getContext());
            tagViewContainer.addView(adapter.getView(this, i, adapter.getItem(i)));
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagViewContainer);
        }
    }

    private void doSelect(TagView tagView) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            return;
        }
        int checkedCount = 0;
        TagView lastChecked = null;
        for (int i = 0; i < getChildCount(); i++) {
            TagView child = (TagView) getChildAt(i);
            if (child.isChecked()) {
                checkedCount++;
                lastChecked = child;
            }
        }
        if (mSelectedMax == 1 && lastChecked != null) {
            lastChecked.setChecked(false);
        } else if (mSelectedMax > 0 && checkedCount >= mSelectedMax) {
            return;
        }
        tagView.setChecked(true);
    }

    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED_STATE);
            }
            return states;
        }
    }
}
