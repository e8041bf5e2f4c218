package com.cydefen.zhubao.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test-side steps for the content screens: the app's start, opening what a tap starts, labels, PopupUtil's dialogs. */
final class Ui {
    private Ui() {
    }

    /** The app's start with the given tab of the bottom bar chosen. */
    static ActivityController<HomePageActivity> home(int tab) {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        home.get().findViewById(tab).performClick();
        AppTestBase.settle();
        return home;
    }

    /** Taps the view and returns the Intent the tap started. */
    static Intent tap(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen an Intent names, as the system does, window focus included. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** The view showing this label, or its nearest clickable parent. */
    static View label(Activity activity, String text) {
        View view = find(activity.findViewById(R.id.parentView), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** PopupUtil's popup once it shows a view with this id. */
    static View popup(int id) {
        AppTestBase.waitFor(() -> {
            PopupWindow window = PopupUtil.getCurrentPopup();
            return window != null && window.isShowing() && window.getContentView().findViewById(id) != null;
        });
        return PopupUtil.getCurrentPopup().getContentView();
    }

    /** Waits for PopupUtil's confirm or message dialog, confirms it and returns its text. */
    static String confirm() {
        View dialog = popup(R.id.comfirm);
        String text = ((TextView) dialog.findViewById(R.id.comfirmText)).getText().toString();
        dialog.findViewById(R.id.comfirm).performClick();
        return text;
    }
}
