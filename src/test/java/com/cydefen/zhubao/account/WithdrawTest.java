/*
 * Exercises WithdrawActivity. open builds the screen, or takes a built one, and waits for its
 * balance and card requests. enterPayPassword taps digits on the pad popup that the "提现" button
 * raises. balance reads the account from the server so a test can compare the money before and
 * after. Tests that call login() with no arguments work on customer 1 and read its balance by that
 * id.
 */
package com.cydefen.zhubao.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.person.Screens;
import com.cydefen.zhubao.view.account.activity.AccountManagerActivity;
import com.cydefen.zhubao.view.account.activity.WithdrawActivity;
import com.cydefen.zhubao.view.person.activity.MineBankCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing to the default or a chosen card with the six-digit pay password. */
public class WithdrawTest extends AppTestBase {

    /** Opens the screen as AccountManagerActivity's "提现" does and waits for the balance and the card requests. */
    static WithdrawActivity open(boolean hasCard) {
        // No Intent extras are passed, matching a plain launch of the screen.
        return open(Robolectric.buildActivity(WithdrawActivity.class).setup().get(), hasCard);
    }

    private static WithdrawActivity open(WithdrawActivity withdraw, boolean hasCard) {
        // The balance label gets this prefix only once the money request has returned.
        waitFor(() -> text(withdraw, R.id.restMoney).startsWith("账户余额："));
        if (hasCard) {
            // With a card, bankName turning visible marks the card request as done.
            waitFor(() -> withdraw.findViewById(R.id.bankName).getVisibility() == View.VISIBLE);
        } else {
            // Without a card no view changes visibly, so pending work is simply drained.
            settle();
        }
        return withdraw;
    }

    /** Taps the digits on PasswordUtil's pad (cells 0-8 are 1-9, cell 10 is 0). */
    static void enterPayPassword(String digits) {
        GridView pad = (GridView) popup().findViewById(R.id.inputNum);
        for (char digit : digits.toCharArray()) {
            // Maps a digit to its grid position: '1' to '9' give 0 to 8 (for example '5' - '1' =
            // 4), and '0' gives 10. Positions 9 and 11 are the blank and delete keys.
            int cell = digit == '0' ? 10 : digit - '1';
            // Only the position and id are passed; the view argument is null.
            pad.performItemClick(null, cell, cell);
        }
    }

    private static double balance(int cid) throws Exception {
        // getDoubleValue reads a missing "data" as 0.
        return JSON.parseObject(get("/getMoneyInfo?cid=" + cid)).getDoubleValue("data");
    }

    @Test
    public void withdrawFromTheAccountScreenWithThePayPassword() throws Exception {
        login();
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        double before = balance(1);
        // The label shows the balance as Java's default double string, so it is compared with "" +
        // before.
        waitFor(() -> ("" + before).equals(text(account, R.id.restMoney)));
        click(account, "提现");
        // The account screen starts the withdraw screen for a result. Its Intent is kept so the
        // later receiveResult matches that request.
        Intent started = shadowOf(account).getNextStartedActivityForResult().intent;
        WithdrawActivity withdraw = open(Robolectric.buildActivity(WithdrawActivity.class, started).setup().get(), true);
        // The first card of this list is the one the screen must show by default.
        JSONArray cards = JSON.parseObject(read("http://api.example/getBankList?cid=1"))
                .getJSONObject("data").getJSONArray("list");
        assertEquals(cards.getJSONObject(0).getString("bankcode"), text(withdraw, R.id.bankCode));
        type(withdraw, R.id.withdrawMoney, "1.5");
        click(withdraw, "提现");
        enterPayPassword(PASSWORD);
        assertEquals("提现成功，请耐心等待平台审核", confirmDialog());
        assertTrue(withdraw.isFinishing());
        double after = balance(1);
        // 1.5 is taken off the balance; the 0.001 tolerance absorbs floating-point error.
        assertEquals(before - 1.5, after, 0.001);

        // Feeding the withdraw screen's result code back makes the account screen show the new
        // balance.
        shadowOf(account).receiveResult(started, shadowOf(withdraw).getResultCode(), null);
        waitFor(() -> ("" + after).equals(text(account, R.id.restMoney)));
    }

    @Test
    public void choosingAnotherCardFromTheListReplacesTheDefault() throws Exception {
        User user = login(Screens.newUser(""), "123456");
        Screens.addCard(user.getId(), 1, "6222000011112222");
        // The card added first is expected as the default, and the second is picked from the list
        // below.
        Screens.addCard(user.getId(), 2, "6217000033334444");
        WithdrawActivity withdraw = open(true);
        assertEquals("6222000011112222", text(withdraw, R.id.bankCode));

        click(withdraw, "到账银行卡");
        ShadowActivity.IntentForResult started = shadowOf(withdraw).getNextStartedActivityForResult();
        // The card list must be started for a result with request code 8; that same request is
        // handed back below.
        assertEquals(8, started.requestCode);
        MineBankCardActivity cards = Robolectric.buildActivity(MineBankCardActivity.class, started.intent).setup().get();
        ListView list = (ListView) cards.findViewById(R.id.listView);
        // The list loads asynchronously, so the test waits for one row per card, two here.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("中国建设银行", text(row, R.id.bankName));
        assertEquals("储蓄卡", text(row, R.id.bankCardType));
        assertEquals("6217000033334444", text(row, R.id.bankCardNum));
        // Tapping a row sets the list screen's result and finishes it.
        row.performClick();
        assertTrue(cards.isFinishing());

        // Handing the list's result Intent back makes the withdraw screen replace the default card
        // with the chosen one.
        shadowOf(withdraw).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("6217000033334444", text(withdraw, R.id.bankCode));
        assertEquals("中国建设银行", text(withdraw, R.id.bankName));
    }

    @Test
    public void withdrawWithoutACardIsCaught() throws Exception {
        login(Screens.newUser(""), "123456");
        WithdrawActivity withdraw = open(false);
        // With no card, the noBankCard view shows instead of the card details.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.noBankCard).getVisibility());
        type(withdraw, R.id.withdrawMoney, "1");
        click(withdraw, "提现");
        // An amount is filled in, so this toast comes only from the missing card.
        assertEquals("请先选择提现银行卡", lastToast());
    }

    @Test
    public void emptyAmountIsCaught() throws Exception {
        login();
        WithdrawActivity withdraw = open(true);
        click(withdraw, "提现");
        assertEquals("请输入提现金额", lastToast());
        // The empty amount is caught before any pad popup opens, so popup() returns null.
        assertEquals(null, popup());
    }

    @Test
    public void padDeletesAndAWrongPayPasswordWithdrawsNothing() throws Exception {
        login();
        WithdrawActivity withdraw = open(true);
        double before = balance(1);
        type(withdraw, R.id.withdrawMoney, "1");
        click(withdraw, "提现");
        View pad = popup();
        enterPayPassword("12");
        GridView keys = (GridView) pad.findViewById(R.id.inputNum);
        // After "1" and "2", delete removes the last digit and the blank key does nothing. That
        // leaves "1" in the first box and the second box empty.
        keys.performItemClick(null, 11, 11); // delete
        keys.performItemClick(null, 9, 9); // the blank key
        assertEquals("1", text(pad, R.id.num1));
        assertEquals("", text(pad, R.id.num2));
        // Five more ones fill all six boxes with "111111", which is not the user's password, so
        // the pad submits it and the server refuses.
        enterPayPassword("11111");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        settle();
        assertFalse(withdraw.isFinishing());
        // A refused password leaves the balance as it was.
        assertEquals(before, balance(1), 0.001);
    }
}
