/*
 * Tests the home tab of HomePageActivity: the looping banner, its indicator dots, the page a
 * banner opens, and the search bar and custom-make links. dot reads which drawable resource a dot
 * was built from, so the active dot can be told from the others. tap is used to get the Intent a
 * view's click starts.
 */
package com.cydefen.zhubao.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.home.activity.SlideshowDetial;
import com.cydefen.zhubao.view.index.activity.DesignerCustomerMadeActivity;
import com.cydefen.zhubao.view.index.activity.SearchActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's looping banner, its links, and the page a banner opens. */
public class HomeTabTest extends AppTestBase {

    private static int dot(ViewGroup dots, int index) {
        // Robolectric's drawable shadow keeps the resource id the drawable was created from, which
        // identifies the dot's state.
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerLoopsWithItsDotsAndALinkedBannerOpensItsPage() throws Exception {
        HomePageActivity home = Shop.home();
        JSONArray banners = ((JSONObject) data("/home")).getJSONArray("homeSysPcBannar");
        ViewPager banner = home.findViewById(R.id.banner);
        ViewGroup dots = home.findViewById(R.id.pagerIndicator);
        // The test waits for one pager child per banner.
        waitFor(() -> banner.getChildCount() == banners.size());
        assertEquals(R.drawable.indicator_white, dot(dots, 0));
        // Advancing the main looper by three seconds lets the auto-scroll move once, from item 0
        // to item 1, and the dots swap.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());
        assertEquals(R.drawable.indicator_half_white, dot(dots, 0));
        assertEquals(R.drawable.indicator_white, dot(dots, 1));

        // The second banner has no link: a tap opens nothing.
        assertEquals("", banners.getJSONObject(1).getString("url"));
        // With an empty url, tapping the second banner must start nothing.
        assertNull(tap(home, banner.getChildAt(1)));
        Intent intent = tap(home, banner.getChildAt(0));
        String url = banners.getJSONObject(0).getString("url");
        assertEquals(SlideshowDetial.class.getName(), intent.getComponent().getClassName());
        // The detail page gets the banner's url in the "url" extra.
        assertEquals(url, intent.getStringExtra("url"));

        SlideshowDetial page = open(intent);
        assertEquals("详情", text(page.getWindow().getDecorView(), R.id.title));
        // The page loads exactly that url into its WebView.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void searchBarAndCustomMakeOpenTheirScreens() {
        HomePageActivity home = Shop.home();
        // Each link must start its screen; only the target class is checked.
        assertEquals(SearchActivity.class.getName(),
                tap(home, home.findViewById(R.id.searchView)).getComponent().getClassName());
        assertEquals(DesignerCustomerMadeActivity.class.getName(),
                tap(home, home.findViewById(R.id.toCustomMake)).getComponent().getClassName());
    }
}
