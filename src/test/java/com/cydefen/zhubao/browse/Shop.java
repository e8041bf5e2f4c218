package com.cydefen.zhubao.browse;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test-side steps for the browsing screens: the stand-in's lists, the app's start, grids and tabs. */
public final class Shop {
    private Shop() {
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

    /** The product names the cells of a grid show. */
    public static List<String> names(PullToRefreshGridView grid) {
        ListAdapter adapter = grid.getRefreshableView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(AppTestBase.text(adapter.getView(i, null, grid.getRefreshableView()), R.id.prodName));
        }
        return names;
    }

    /** The tab titles of a ViewPagerIndicator. */
    public static List<String> tabs(ViewGroup indicator) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            titles.add(((TextView) indicator.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Waits until the grid shows the products the stand-in lists at this path, in its order. */
    public static void shows(PullToRefreshGridView grid, String path) {
        Object data = AppTestBase.data(path);
        List<String> expected = field(data instanceof JSONArray ? (JSONArray) data
                : ((JSONObject) data).getJSONArray("products"), "productname");
        AppTestBase.waitFor(() -> expected.equals(names(grid)));
    }

}
