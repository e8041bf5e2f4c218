package com.cydefen.zhubao.content;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test-side steps for the content screens: the app's start on a tab. */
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
}
