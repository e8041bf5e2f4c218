/*
 * Follows the first home grid entry into ProductActivity and checks its title and four tab titles.
 * Every tab's grid is then compared with the server's list for that entry's id and the tab's
 * "typeid". The type 0 grid is pulled up and down, and its first cell's detail Intent is checked.
 */
package com.cydefen.zhubao.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.HomeBean;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.home.adapter.HomeImageAdapter;
import com.cydefen.zhubao.view.product.activity.ProductActivity;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A home grid entry's products, one sorted tab each, with refresh, more pages and the detail link. */
public class ProductListTest extends AppTestBase {

    @Test
    public void homeEntryOpensItsProductsInFourSortedTabs() throws Exception {
        HomePageActivity home = Shop.home();
        GridView homeGrid = home.findViewById(R.id.homeGrid);
        // The first entry is read before the click so its id and name can build the paths and the
        // expected title.
        HomeBean.BHomeProductsBean entry = ((HomeImageAdapter) homeGrid.getAdapter()).getData().get(0);
        homeGrid.performItemClick(null, 0, 0);
        ProductActivity products = open(shadowOf(home).getNextStartedActivity());
        assertEquals(entry.getName(), text(products.getWindow().getDecorView(), R.id.title));
        assertEquals(Arrays.asList("新款", "销量", "人气", "价格"), Shop.tabs(products.findViewById(R.id.viewPagerIndicator)));

        // Each tab's list comes from this path with its typeid appended.
        String path = "/bhomeProduct?bigclassify=" + entry.getId() + "&page=1&typeId=";
        PullToRefreshGridView first = null;
        for (Fragment tab : products.getSupportFragmentManager().getFragments()) {
            int type = tab.getArguments().getInt("typeid");
            PullToRefreshGridView grid = tab.getView().findViewById(R.id.gridView);
            Shop.shows(grid, path + type);
            // The typeid 0 grid is kept for the pull and click steps; first stays null if no tab
            // has type 0.
            if (type == 0) {
                first = grid;
            }
        }
        // A pull-up asks for the next page (empty here) and keeps the list; a pull-down reloads page 1 in its place.
        pull(first, true);
        // After the pull-up the grid must still hold page 1 unchanged.
        Shop.shows(first, path + 0);
        pull(first, false);
        // After the pull-down the grid again matches page 1.
        Shop.shows(first, path + 0);

        GridView cells = first.getRefreshableView();
        cells.getAdapter().getView(0, null, cells).findViewById(R.id.parentView).performClick();
        Intent detail = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Shop.names(first).get(0), detail.getStringExtra("title"));
        // The id extra must equal the id of the adapter's first Product.
        assertEquals(((com.cydefen.zhubao.pojo.Product) cells.getAdapter().getItem(0)).getId(), detail.getIntExtra("id", 0));
    }
}
