/*
 * Shows one app-wide popup at a time. Every show method inflates the given layout, dismisses
 * whatever popup the static field holds, builds a new PopupWindow and stores it there. It then
 * returns the inflated view so callers can find child views and attach listeners. The centred and
 * bottom variants dim the activity window to half opacity and restore full opacity through a
 * dismiss listener. The confirm and message dialogs build on the centred variant and close the
 * popup before running the caller's callback.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydefen.zhubao.R;

public class PopupUtil {
    /**
     * Holds the most recently created popup; each show method dismisses it before replacing it,
     * and it is not cleared on dismissal, so it can refer to a window that has already closed.
     */
    private static PopupWindow popupWindow;

    /**
     * Shows the loading layout centred over the view with id parentView; any exception while
     * inflating or showing is printed and swallowed, so the caller carries on without a loading
     * indicator.
     */
    public static void showLoading (Activity activity) {
        try {
            showInCenter(activity, R.layout.layout_loading, activity.findViewById(R.id.parentView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a centred dialog with the given text; both buttons close the popup first, and only the
     * confirm button then calls listener, so cancel just dismisses. The layout is expected to
     * contain comfirmText, comfirm and cancel views.
     */
    public static void showComfirmDialog(Activity context, String comfirmContent, final OnComfirmClickListener listener) {
        View popView = showInCenter(context, R.layout.pop_confirm_dialog, context.findViewById(R.id.parentView));
        TextView comfirmText = (TextView) popView.findViewById(R.id.comfirmText);
        comfirmText.setText(comfirmContent);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If this ran after the callback, a popup opened by the callback would then be the
                // one in the shared field and would be closed here.
                dismissPop();
                switch (view.getId()) {
                    case R.id.comfirm:
                        listener.onComfirmClick();
                        break;
                    case R.id.cancel:
                        break;
                }
            }
        };
        popView.findViewById(R.id.cancel).setOnClickListener(clickListener);
        popView.findViewById(R.id.comfirm).setOnClickListener(clickListener);
    }

    /**
     * Single-button version of the confirm dialog: clicking comfirm closes the popup and then
     * always calls listener.
     */
    public static void showMsgDialog(Activity context, String comfirmContent, final OnComfirmClickListener listener) {
        View popView = showInCenter(context, R.layout.pop_showmsg_dialog, context.findViewById(R.id.parentView));
        TextView comfirmText = (TextView) popView.findViewById(R.id.comfirmText);
        comfirmText.setText(comfirmContent);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
                listener.onComfirmClick();
            }
        };
        popView.findViewById(R.id.comfirm).setOnClickListener(clickListener);
    }

    /**
     * Anchors the popup directly below parentView with no offset; isMatchParent picks full width
     * or content width. This variant does not dim the window, and the caller's listener is the
     * only dismiss handling.
     */
    public static View showAsDrawDown (final Activity context, int layoutId, View parentView, boolean isMatchParent, PopupWindow.OnDismissListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        dismissPop();
        int width = isMatchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(parentView, 0, 0);
        popupWindow.setFocusable(true);
        // A background drawable is set so touches outside the focusable popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(listener);
        return view;
    }

    /**
     * Drops the popup 15 pixels below parentView at content size; it does not dim the window
     * itself, but on dismiss it sets the activity window back to full opacity.
     */
    public static View showAsDrawDown (final Activity context, int layoutId, View parentView) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        dismissPop();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(parentView, 0, 15);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(context, 1f);
            }
        });

        return view;
    }

    /**
     * Places the popup at an absolute screen position 20dp left of and 220dp above parentView's
     * top-left corner; for example, at density 3 an anchor at (300, 900) gives (300 - 60, 900 -
     * 660) = (240, 240). No dimming or dismiss listener is set.
     */
    public static View showAtTop (final Activity context, int layoutId, View parentView) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        dismissPop();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // The int casts truncate any fractional pixels from the dp conversion.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0] - (int) getRawSize(context, TypedValue.COMPLEX_UNIT_DIP, 20), location[1] - (int) getRawSize(context, TypedValue.COMPLEX_UNIT_DIP, 220));
        return view;
    }

    /**
     * Converts value in the given unit to pixels using display metrics, falling back to system
     * resources when the context is null; for example, 20 dip at density 2.0 gives 40.
     */
    private static float getRawSize(Context c, int unit, float value) {
        Resources res;
        if (c == null) {
            res = Resources.getSystem();
        } else {
            res = c.getResources();
        }
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }

    /**
     * Centres the layout in the window that parentView belongs to and dims the activity until the
     * popup closes.
     */
    public static View showInCenter(final Activity context, int layoutId, View parentView) {
        return show(context, layoutId, parentView);
    }

    public static View showInCenter(final Activity context, int layoutId, View parentView, boolean outSideCancel) {
        return show(context, layoutId, parentView);
    }

    /**
     * Builds the centred, focusable popup at content size; context must be the Activity whose
     * window is dimmed, and the dismiss listener restores opacity however the popup is closed.
     */
    private static View show(final Activity context, int layoutId, View parentView) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        // Dismissing the old popup fires its own listener, which resets alpha to 1 before this
        // popup dims the window again, so the dim never stacks.
        dismissPop();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundAlpha(context, 0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(context, 1f);
            }
        });
        return view;
    }

    /**
     * Returns the last popup created, which may already be dismissed, or null if none has been
     * shown.
     */
    public static PopupWindow getCurrentPopup () {
        return popupWindow;
    }

    /**
     * Slides the layout up at the bottom centre; withFullScreen makes it span the width, otherwise
     * it wraps its content. Like the centred popup, it dims the activity until dismissed.
     */
    public static View showFromBottom(final Activity context, int layoutId, View parentView, boolean withFullScreen) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        dismissPop();
        if (withFullScreen) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }else {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        // The animation style has to be set before showAtLocation for it to apply to this showing.
        popupWindow.setAnimationStyle(R.style.bottom_pop_anim);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundAlpha(context, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(context, 1f);
            }
        });
        return view;
    }

    /**
     * Does nothing when no popup has been created yet.
     */
    public static void dismissPop () {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Changes the alpha of the activity window; setAttributes must be called because editing the
     * returned params alone does not update the window.
     */
    private static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Callback for the confirm button of the dialogs above.
     */
    public interface OnComfirmClickListener {
        void onComfirmClick();
    }


}
