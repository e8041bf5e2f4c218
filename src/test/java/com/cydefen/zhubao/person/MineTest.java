/*
 * Drives the home screen's Mine tab under Robolectric, once with a logged-in user and once logged
 * out. openMineTab must run before any helper: it builds HomePageActivity, switches to the tab,
 * keeps the MineFragment's root view in mine, and drops any activity starts made during setup.
 * After that, each helper that pops the next started activity sees only what its own click caused.
 * The logged-in test checks the header name and the four order badges against what get returns,
 * then that each entry starts its screen. The logged-out test checks that several entries start
 * LoginActivity instead.
 */
package com.cydefen.zhubao.person;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.account.activity.AccountManagerActivity;
import com.cydefen.zhubao.view.collect.activity.MineCollectActivity;
import com.cydefen.zhubao.view.company.CompanySummaryActivity;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.index.ProblemActivity;
import com.cydefen.zhubao.view.index.activity.SettingActivity;
import com.cydefen.zhubao.view.index.activity.SuggestActivity;
import com.cydefen.zhubao.view.information.activity.InformationActivity;
import com.cydefen.zhubao.view.mine.fragment.MineFragment;
import com.cydefen.zhubao.view.mineteam.activity.MineTeamActivity;
import com.cydefen.zhubao.view.order.activity.OrdersActivity;
import com.cydefen.zhubao.view.person.activity.LoginActivity;
import com.cydefen.zhubao.view.person.activity.PersonDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab of the home screen: header, order badges, and where each entry leads. */
public class MineTest extends AppTestBase {
    private HomePageActivity home;
    private View mine;

    private void openMineTab() {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.mine).performClick();
        // Every fragment is scanned and the last MineFragment found sets mine; if none is found,
        // mine keeps its previous value, which is null on the first call, and every helper below
        // then fails with a NullPointerException.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        settle();
        // The starts are cleared only after settle, so anything the tab queues while settling is
        // discarded instead of being read by the first assertOpens.
        shadowOf(home).clearNextStartedActivities();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view labelled label inside the tab and checks that the next recorded start
     * targets screen, with label as the failure message. Each call consumes one recorded start, so
     * calls must follow the order of the clicks.
     */
    private void assertOpens(String label, Class<?> screen) {
        click(mine, label);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(label, screen.getName(), intent.getComponent().getClassName());
    }

    private void assertBadge(int id, int count) {
        TextView badge = (TextView) mine.findViewById(id);
        // A zero count must hide the badge; any other count must show it with that number as its
        // text, so 3 expects VISIBLE and "3".
        assertEquals(count == 0 ? View.GONE : View.VISIBLE, badge.getVisibility());
        if (count != 0) {
            assertEquals(count + "", badge.getText().toString());
        }
    }

    private void assertOrdersPage(String label, int page) {
        click(mine, label);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), intent.getComponent().getClassName());
        // -1 is the default for a missing page extra, so a start without the extra fails instead
        // of matching page 0.
        assertEquals(page, intent.getIntExtra("page", -1));
    }

    @Test
    public void loggedInTabShowsTheUserAndBadgesAndOpensEveryEntry() throws Exception {
        login();
        openMineTab();
        // The expected name is read from the same personal-center data for cid=1, so no nickname
        // is hard-coded; waitFor polls until the asynchronous load has filled userName.
        JSONObject user = JSON.parseObject(get("/personalcenter?cid=1")).getJSONObject("data");
        waitFor(() -> user.getString("nickname").equals(text(R.id.userName)));
        JSONObject counts = JSON.parseObject(get("/getOrderNumByType?cid=1")).getJSONObject("data");
        assertBadge(R.id.unPayNum, counts.getIntValue("dfk"));
        assertBadge(R.id.unSendNum, counts.getIntValue("dfh"));
        assertBadge(R.id.unRecvNum, counts.getIntValue("yfh"));
        assertBadge(R.id.completeNum, counts.getIntValue("ywc"));

        // The header is reached through its nickname text, so this click only works once the name
        // has loaded.
        assertOpens(user.getString("nickname"), PersonDataActivity.class);
        assertOpens("我的账户", AccountManagerActivity.class);
        assertOpens("我的收藏", MineCollectActivity.class);
        assertOpens("我的团队", MineTeamActivity.class);
        assertOpens("意见反馈", SuggestActivity.class);
        assertOpens("资讯", InformationActivity.class);
        assertOpens("帮助中心", ProblemActivity.class);
        assertOpens("公司简介", CompanySummaryActivity.class);
        assertOpens("设置", SettingActivity.class);
        // The overall orders entry opens page 0, and each status opens pages 1 to 4 in the same
        // order as the badges above.
        assertOrdersPage("我的订单", 0);
        assertOrdersPage("待付款", 1);
        assertOrdersPage("待发货", 2);
        assertOrdersPage("待收货", 3);
        assertOrdersPage("已完成", 4);
    }

    @Test
    public void loggedOutTabAsksToLogInFirst() {
        openMineTab();
        assertEquals("登录/注册", text(R.id.userName));
        assertOpens("登录/注册", LoginActivity.class);
        assertOpens("我的账户", LoginActivity.class);
        assertOpens("我的收藏", LoginActivity.class);
        assertOpens("我的团队", LoginActivity.class);
        assertOpens("意见反馈", LoginActivity.class);
        // Unlike the entries above, an order status still opens OrdersActivity at its page while
        // logged out.
        assertOrdersPage("待付款", 1);
    }
}
