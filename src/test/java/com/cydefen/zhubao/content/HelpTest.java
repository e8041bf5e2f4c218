/*
 * Opens the help centre from the Mine tab and waits for four question rows. It taps the second
 * row, checks the started intent, and opens it to reach the answer screen, whose title and answer
 * arrive after loading.
 */
package com.cydefen.zhubao.content;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.index.ProblemActivity;
import com.cydefen.zhubao.view.index.activity.HelpDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The help centre's questions and an answer. */
public class HelpTest extends AppTestBase {

    @Test
    public void questionRowOpensItsAnswer() throws Exception {
        Activity home = Ui.home(R.id.mine).get();
        ProblemActivity problems = open(tap(home, home.findViewById(R.id.helpCenter)));
        ListView list = problems.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("定金和总价有什么区别？", ((TextView) list.getChildAt(1).findViewById(R.id.problemTitle)).getText().toString());

        // The click passes position 1 and id 1, yet the intent's "id" extra is expected to be 2,
        // so the screen does not forward either of those values unchanged.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(problems).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("id", 0));
        HelpDetailActivity answer = open(intent);
        // The answer loads asynchronously, so the test waits for non-empty text before comparing.
        waitFor(() -> text(answer, R.id.problemAnswer).length() > 0);
        assertEquals("定金和总价有什么区别？", text(answer, R.id.problemTitle));
        assertEquals("下单时支付定金，到店提货或发货前结清余款，总价为商品全款。", text(answer, R.id.problemAnswer));
    }
}
