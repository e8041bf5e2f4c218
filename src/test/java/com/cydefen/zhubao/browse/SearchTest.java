/*
 * Drives SearchActivity and SearchProdActivity. search types a keyword and fires the keyboard's
 * search action, returning the started Intent, or null when nothing starts. history reads the tags
 * of past searches. The tests cover refusing a blank keyword, keeping the history across new
 * screens without duplicates, and the three result tabs, each matched against the server's
 * /showSearch list.
 */
package com.cydefen.zhubao.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.index.activity.SearchActivity;
import com.cydefen.zhubao.view.product.activity.SearchProdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keyword search from the home tab, its history tags, and the three sorted result tabs. */
public class SearchTest extends AppTestBase {

    /** The search screen as the home tab's search bar opens it (no extras). */
    private static SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types a keyword and presses the keyboard's search key; returns the results screen's Intent. */
    private static Intent search(SearchActivity screen, String keyword) {
        EditText input = screen.findViewById(R.id.searchContent);
        input.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH calls the field's editor-action listener, just as
        // the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static List<String> history(SearchActivity screen) {
        ViewGroup tags = screen.findViewById(R.id.searchHistory);
        List<String> words = new ArrayList<>();
        // Each tag holds its word in a tagText view.
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(text(tags.getChildAt(i), R.id.tagText));
        }
        return words;
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        SearchActivity screen = openSearch();
        // A keyword of spaces counts as empty, so nothing starts.
        assertNull(search(screen, "  "));
        assertEquals("请输入搜索关键字", lastToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void searchesAreKeptAsTagsNewestFirst() throws Exception {
        SearchActivity screen = openSearch();
        Intent results = search(screen, "钻戒");
        // A search finishes the search screen and starts the results screen.
        assertTrue(screen.isFinishing());
        assertEquals(SearchProdActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("钻戒", results.getStringExtra("key"));
        // Each search uses a new screen, so the history must outlive a single instance.
        search(openSearch(), "K金");
        search(openSearch(), "钻戒");

        screen = openSearch();
        // Searching "钻戒", then "K金", then "钻戒" leaves two tags: the repeated word moves to the
        // front and is not added twice.
        assertEquals(Arrays.asList("钻戒", "K金"), history(screen));
        ViewGroup tags = screen.findViewById(R.id.searchHistory);
        ((ViewGroup) tags.getChildAt(1)).getChildAt(0).performClick();
        // Clicking the first child of the second tag searches for that tag's word.
        assertEquals("K金", shadowOf(screen).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void resultsComeInThreeSortTabs() throws Exception {
        SearchProdActivity results = open(search(openSearch(), "金"));
        assertEquals("搜索结果", text(results.getWindow().getDecorView(), R.id.title));
        assertEquals(Arrays.asList("销量", "价格", "评论数量"), Shop.tabs(results.findViewById(R.id.viewPagerIndicator)));
        for (Fragment tab : results.getSupportFragmentManager().getFragments()) {
            // Each tab's "typeid" is its sorttype; isup is 0 only for sort 2 and 1 for the other
            // sorts.
            int sort = tab.getArguments().getInt("typeid");
            Shop.shows(tab.getView().findViewById(R.id.gridView), "/showSearch?page=1&keywords="
                    + URLEncoder.encode("金", "UTF-8") + "&sorttype=" + sort + "&isup=" + (sort == 2 ? 0 : 1));
        }
    }
}
