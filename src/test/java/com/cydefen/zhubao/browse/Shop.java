package com.cydefen.zhubao.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test-side steps for the browsing screens: the stand-in's replies, the app's start, grids and taps. */
public final class Shop {
    private Shop() {
    }

    /** The "data" of the stand-in's reply to a path of the shop host (https for the cart). */
    public static Object data(String path) throws Exception {
        String host = path.startsWith("/customer/BuyUser_shopping") ? "https" : "http";
        try (InputStream in = new URL(host + "://app.shop.example" + path).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("data");
        }
    }

    /** The values of one field in each item of a list. */
    public static List<String> field(JSONArray items, String key) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            values.add(items.getJSONObject(i).getString(key));
        }
        return values;
    }

    /** The app's start, as the launcher opens it, with the home grid loaded. */
    public static HomePageActivity home() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        AdapterView<?> grid = home.findViewById(R.id.homeGrid);
        AppTestBase.waitFor(() -> grid.getAdapter().getCount() > 0);
        return home;
    }

    /** Opens the screen an Intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** Taps the view and returns the Intent the tap started (null if none). */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The product names the cells of a grid show. */
    public static List<String> names(PullToRefreshGridView grid) {
        ListAdapter adapter = grid.getRefreshableView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(text(adapter.getView(i, null, grid.getRefreshableView()), R.id.prodName));
        }
        return names;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The tab titles of a ViewPagerIndicator. */
    public static List<String> tabs(ViewGroup indicator) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            titles.add(((TextView) indicator.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Rows of a pull-to-refresh list, without its header and footer. */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits until the grid shows the products the stand-in lists at this path, in its order. */
    public static void shows(PullToRefreshGridView grid, String path) throws Exception {
        Object data = data(path);
        List<String> expected = field(data instanceof JSONArray ? (JSONArray) data
                : ((JSONObject) data).getJSONArray("products"), "productname");
        AppTestBase.waitFor(() -> expected.equals(names(grid)));
    }

    /** A pull released at the grid's top (down) or end (up): what the library does on the finger's release. */
    public static void pull(PullToRefreshGridView grid, boolean up) {
        grid.setRefreshing(false);
        PullToRefreshBase.OnRefreshListener2<android.widget.GridView> listener =
                ReflectionHelpers.getField(grid, "mOnRefreshListener2");
        if (up) {
            listener.onPullUpToRefresh(grid);
        } else {
            listener.onPullDownToRefresh(grid);
        }
        AppTestBase.waitFor(() -> !grid.isRefreshing());
    }
}
