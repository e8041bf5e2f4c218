/*
 * Covers the path from the home grid entry with id 6 through DeamondQueryActivity to
 * WhiteDiamondActivity. openQuery clicks that entry, opens the started Intent and waits for the
 * property rows. The tests then drive the carat popup, the detail grids and toQuery. The expected
 * names, ids and query string are rebuilt from the server's /getWhiteDiamondQuery options, so the
 * Intent extras and the results path must agree with them.
 */
package com.cydefen.zhubao.browse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.HomeBean;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.home.adapter.HomeImageAdapter;
import com.cydefen.zhubao.view.index.activity.DeamondQueryActivity;
import com.cydefen.zhubao.view.product.activity.WhiteDiamondActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The white-diamond query that the home entry with id 6 opens, and its results. */
public class DiamondQueryTest extends AppTestBase {

    /** The query screen as the home grid's entry 6 opens it, its options loaded. */
    private static DeamondQueryActivity openQuery() throws Exception {
        HomePageActivity home = Shop.home();
        GridView grid = home.findViewById(R.id.homeGrid);
        List<HomeBean.BHomeProductsBean> entries = ((HomeImageAdapter) grid.getAdapter()).getData();
        // The entry's position depends on the data, so it is found by id; if several entries
        // matched, each would be clicked.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getId() == 6) {
                grid.performItemClick(null, i, 0);
            }
        }
        // If no entry has id 6, nothing starts and intent is null, so the next line fails.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DeamondQueryActivity.class.getName(), intent.getComponent().getClassName());
        DeamondQueryActivity query = open(intent);
        ListView rows = query.findViewById(R.id.listView);
        // Rows appear once the options request returns.
        waitFor(() -> rows.getChildCount() > 0);
        return query;
    }

    @Test
    public void aCaratRangeMustBeChosenFirst() throws Exception {
        DeamondQueryActivity query = openQuery();
        // toQuery is called directly, with a null view.
        query.toQuery(null);
        assertEquals("请选择克拉段", lastToast());
        // Without a carat range the screen must start nothing.
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void chosenRangeAndDetailsFindTheirDiamonds() throws Exception {
        DeamondQueryActivity query = openQuery();
        JSONObject options = (JSONObject) data("/getWhiteDiamondQuery");
        JSONArray properties = options.getJSONObject("bHomeProduct").getJSONArray("specProperties");
        ListView rows = query.findViewById(R.id.listView);
        // The list has one row per spec property.
        assertEquals(properties.size(), rows.getAdapter().getCount());
        assertEquals(properties.getJSONObject(0).getString("name"), text(rows.getChildAt(0), R.id.title));

        query.findViewById(R.id.toChooseCarat).performClick();
        // The popup opened by the click is read through PopupUtil.
        PopupWindow popup = PopupUtil.getCurrentPopup();
        ListView ranges = popup.getContentView().findViewById(R.id.listView);
        JSONObject range = options.getJSONArray("bWeights").getJSONObject(1);
        // Row 1 of the popup must show the name of the second weight range.
        assertEquals(range.getString("name"), text(ranges.getAdapter().getView(1, null, ranges), R.id.caratName));
        ranges.performItemClick(null, 1, 1);
        // Picking a range closes the popup.
        assertFalse(popup.isShowing());
        // The range name holds the start and end carat separated by "~", and each part is shown in
        // its own field.
        String[] carats = range.getString("name").split("~");
        assertEquals(carats[0], text(query.findViewById(R.id.parentView), R.id.startCarat));
        assertEquals(carats[1], text(query.findViewById(R.id.parentView), R.id.endCarat));

        // Each property starts on its first detail; pick the second one of each.
        for (int row = 0; row < 2; row++) {
            ViewGroup details = rows.getChildAt(row).findViewById(R.id.gridView);
            // Each row's detail grid fills on its own, so the test waits for at least two cells
            // before tapping the second.
            waitFor(() -> details.getChildCount() > 1);
            details.getChildAt(1).findViewById(R.id.itemName).performClick();
        }
        query.toQuery(null);
        Intent intent = shadowOf(query).getNextStartedActivity();
        // The expected extra joins the second detail id of each of the first two properties with a
        // comma, in row order; ids 12 and 21 would give "12,21".
        String details = properties.getJSONObject(0).getJSONArray("details").getJSONObject(1).getIntValue("id") + ","
                + properties.getJSONObject(1).getJSONArray("details").getJSONObject(1).getIntValue("id");
        assertEquals(details, intent.getStringExtra("sdetailid"));
        // getIntExtra returns its default of 0 if wid is missing.
        assertEquals(range.getIntValue("id"), intent.getIntExtra("wid", 0));

        WhiteDiamondActivity results = open(intent);
        assertEquals("白钻查询", text(results.getWindow().getDecorView(), R.id.title));
        // The results grid must list what the server returns for the same sdetailid, wid and page
        // 1.
        Shop.shows(results.findViewById(R.id.gridView), "/selectWhiteDiamondsResult?sdetailid=" + details
                + "&wid=" + range.getIntValue("id") + "&page=1");
        // A non-empty list keeps the previous match from passing on two empty lists.
        assertFalse(Shop.names(results.findViewById(R.id.gridView)).isEmpty());
    }
}
