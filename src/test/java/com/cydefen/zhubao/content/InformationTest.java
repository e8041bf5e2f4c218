/*
 * Covers the news screens. list() unwraps the pull-to-refresh list, and count() and cell() read
 * only data rows, skipping its header. newsList() opens the list from the Mine tab and waits for
 * three rows, and detail() taps the first data row and opens the started detail screen. Tests
 * check the list's rows, paging and tapped item, the count rising after a comment sent from the
 * keyboard, the comments screen reloading after sending, and empty comments being refused on both
 * screens. The commenting tests log in first.
 */
package com.cydefen.zhubao.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.information.activity.InformationActivity;
import com.cydefen.zhubao.view.information.activity.InformationDetailActivity;
import com.cydefen.zhubao.view.information.activity.InformationRemarkActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News list with paging, detail, comments, commenting from both screens. */
public class InformationTest extends AppTestBase {

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    /** Data rows shown (the list's adapter also holds the pull-to-refresh header and footer). */
    private static int count(Activity activity) {
        return rows(list(activity));
    }

    private static TextView cell(Activity activity, int row, int id) {
        ListAdapter adapter = list(activity).getAdapter();
        // The adapter position is offset by the header count, so row 0 is the first data row. A
        // null convertView and parent make a fresh view from the adapter's data, whatever is
        // currently on screen.
        return (TextView) adapter.getView(row + list(activity).getHeaderViewsCount(), null, null).findViewById(id);
    }

    /** The news list as the Mine tab opens it. */
    private static InformationActivity newsList() throws Exception {
        Activity home = Ui.home(R.id.mine).get();
        InformationActivity news = open(tap(home, home.findViewById(R.id.information)));
        waitFor(() -> count(news) == 3);
        return news;
    }

    /** The newest news item's detail, opened by its row. */
    private static InformationDetailActivity detail() throws Exception {
        InformationActivity news = newsList();
        // Item positions here include the header, which is why position 1 reaches the first data
        // row and position 2 the second item below.
        list(news).performItemClick(null, 1, 0);
        InformationDetailActivity detail = open(shadowOf(news).getNextStartedActivity());
        waitFor(() -> text(detail, R.id.title).length() > 0);
        return detail;
    }

    @Test
    public void newsListShowsRowsPagesAndOpensTheTappedItem() throws Exception {
        InformationActivity news = newsList();
        assertEquals("年末婚戒季优惠开启", cell(news, 0, R.id.informationTitle).getText().toString());
        // The creation time is checked only against a date-and-minute pattern, because its exact
        // value varies.
        assertTrue(cell(news, 0, R.id.createTime).getText().toString().matches("2025-12-0\\d \\d\\d:\\d\\d"));
        assertTrue(cell(news, 0, R.id.remarkCount).getText().toString().matches("\\d+条评论"));

        // Pulling down to refresh and then up for more both leave three rows: refreshing replaces
        // the rows, and the next page adds none.
        pull((PullToRefreshListView) news.findViewById(R.id.listView), true);
        assertEquals(3, count(news));
        pull((PullToRefreshListView) news.findViewById(R.id.listView), false);
        assertEquals(3, count(news));

        list(news).performItemClick(null, 2, 0);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the item's id and title as extras.
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("黄金饰品的日常保养", intent.getStringExtra("title"));
    }

    @Test
    public void detailShowsTheItemAndCountsACommentSentFromTheKeyboard() throws Exception {
        login();
        InformationDetailActivity detail = detail();
        assertEquals("年末婚戒季优惠开启", text(detail, R.id.title));
        assertTrue(text(detail, R.id.content).startsWith("即日起至月底"));
        // praiseCount shows the comment count on this screen; the test expects it to rise by one
        // for each comment sent.
        int before = Integer.parseInt(text(detail, R.id.praiseCount));

        type(detail, R.id.remarkContent, "婚戒好看");
        ((TextView) detail.findViewById(R.id.remarkContent)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The count rises at once, while the success toast comes later and is awaited separately.
        assertEquals(before + 1, Integer.parseInt(text(detail, R.id.praiseCount)));
        waitFor(() -> "评论发表成功".equals(lastToast()));
    }

    @Test
    public void commentsScreenListsTheItemsCommentsAndReloadsAfterSending() throws Exception {
        login();
        InformationDetailActivity detail = detail();
        // The count's parent view is the tap target that opens the comments; the intent carries id
        // 3 for the item the detail shows.
        Intent intent = tap(detail, (View) detail.findViewById(R.id.praiseCount).getParent());
        assertEquals(3, intent.getIntExtra("id", 0));
        InformationRemarkActivity remarks = open(intent);
        waitFor(() -> count(remarks) > 0);

        // nanoTime makes the text unique, so finding it in row 0 proves the list reloaded with
        // this newest comment first.
        String mine = "评论" + System.nanoTime();
        type(remarks, R.id.remarkContent, mine);
        remarks.findViewById(R.id.send).performClick();
        waitFor(() -> mine.equals(cell(remarks, 0, R.id.remarkContent).getText().toString()));
        assertEquals("评论发表成功", lastToast());
    }

    @Test
    public void emptyCommentIsRefusedOnBothScreens() throws Exception {
        InformationDetailActivity detail = detail();
        // No login happens here, yet the empty-content toast is expected and the count must stay
        // unchanged.
        String count = text(detail, R.id.praiseCount);
        ((TextView) detail.findViewById(R.id.remarkContent)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", lastToast());
        assertEquals(count, text(detail, R.id.praiseCount));

        // The comments screen's send button must refuse the empty field with the same message.
        InformationRemarkActivity remarks = open(tap(detail, (View) detail.findViewById(R.id.praiseCount).getParent()));
        remarks.findViewById(R.id.send).performClick();
        assertEquals("请输入评论内容", lastToast());
    }
}
