/*
 * Checks the classify tab of HomePageActivity. The helper classify finds the tab's fragment in the
 * activity's fragment manager. Each child ClassifyProdFragment, one per category from
 * /selectAllClassifyFirst, is matched against its category's first page of products from the
 * server. The second category's first product is also opened to check the detail Intent, and a
 * second test recreates the activity and checks that the pages come back.
 */
package com.cydefen.zhubao.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.classify.fragment.ClassifyFragment;
import com.cydefen.zhubao.view.classify.fragment.ClassifyProdFragment;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The classify tab, one page of products per category. */
public class ClassifyTest extends AppTestBase {

    /** The classify tab's fragment the screen shows (after a turn of the phone, the one added last, on top). */
    private static ClassifyFragment classify(HomePageActivity home) {
        // The loop scans the whole list and keeps the last match, which picks the newest fragment
        // when recreation leaves more than one; it returns null if there is none.
        ClassifyFragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassifyFragment) {
                shown = (ClassifyFragment) fragment;
            }
        }
        return shown;
    }

    @Test
    public void eachCategoryTabShowsItsProducts() throws Exception {
        HomePageActivity home = Shop.home();
        // Clicking the classify tab shows its fragment, which then loads the categories.
        home.findViewById(R.id.classify).performClick();
        JSONArray categories = (JSONArray) data("/selectAllClassifyFirst");
        List<ClassifyProdFragment> pages = new ArrayList<>();
        // pages is rebuilt on each poll because child fragments and their views can appear over
        // several polls; only fragments that already have a view are counted.
        waitFor(() -> {
            pages.clear();
            for (Fragment fragment : classify(home).getChildFragmentManager().getFragments()) {
                if (fragment instanceof ClassifyProdFragment && fragment.getView() != null) {
                    pages.add((ClassifyProdFragment) fragment);
                }
            }
            // The wait ends once every category has a page with a view.
            return pages.size() == categories.size();
        });
        for (ClassifyProdFragment page : pages) {
            // Each page carries its category id in its "typeid" argument; the same id asks the
            // server for the expected list.
            int typeid = page.getArguments().getInt("typeid");
            JSONArray products = (JSONArray) data("/getClassifyFirsts?page=1&typeId=" + typeid);
            List<String> names = Shop.field(products, "pname");
            GridView grid = ((PullToRefreshGridView) page.getView().findViewById(R.id.gridView)).getRefreshableView();
            // The adapter fills asynchronously, so names are compared on every poll. List.equals
            // is ordered, so the order must match too.
            waitFor(() -> {
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    // getView with no recycled view builds a new cell just for reading.
                    shown.add(text(grid.getAdapter().getView(i, null, grid), R.id.prodName));
                }
                return shown.equals(names);
            });
            // Only the second category's page has its first product's price and link checked.
            if (typeid == categories.getJSONObject(1).getIntValue("id")) {
                JSONObject product = products.getJSONObject(0);
                // The price is shown as "￥" plus Java's double string, so 1000 is shown as
                // "￥1000.0".
                assertEquals("￥" + product.getDoubleValue("pprice"),
                        text(grid.getAdapter().getView(0, null, grid), R.id.prodPrice));
                grid.getAdapter().getView(0, null, grid).findViewById(R.id.parentView).performClick();
                // The detail Intent must carry the product's id and its name as the title.
                Intent detail = shadowOf(home).getNextStartedActivity();
                assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals(product.getIntValue("id"), detail.getIntExtra("id", 0));
                assertEquals(product.getString("pname"), detail.getStringExtra("title"));
            }
        }
        // A tab of the strip turns the pager to its category.
        ViewGroup strip = home.findViewById(R.id.classifyList);
        // Tapping the third tab of the strip, index 2, must move the pager to item 2.
        strip.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theTabShowsItsPagesAgainAfterThePhoneIsTurned() {
        // The controller is kept so the same activity can be recreated later.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        controller.get().findViewById(R.id.classify).performClick();
        int count = ((JSONArray) data("/selectAllClassifyFirst")).size();
        // The test waits until the pager holds one child per category before recreating.
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.viewPager)).getChildCount() == count);
        // recreate() yields a new activity, so the fragment and its pager are looked up again
        // rather than reused.
        ViewPager pager = classify(controller.recreate().get()).getView().findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() == count);
    }
}
