/*
 * Drives MineBankCardActivity, AddBankCardActivity and BankTypeActivity together. Each is built
 * from the intent the screen before it started, and results are handed back by receiveResult. The
 * full test fills the form, picks a bank from the fetched list and a region from the picker popup,
 * then submits. It then checks the logged request, the card the server stores and the card list
 * after it reloads. The second test starts from an empty form and fills one field at a time, so
 * each toast shows the next check in the order the screen makes them.
 */
package com.cydefen.zhubao.person;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.view.person.activity.AddBankCardActivity;
import com.cydefen.zhubao.view.person.activity.BankTypeActivity;
import com.cydefen.zhubao.view.person.activity.MineBankCardActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a bank card from the card list, with the bank list and the region picker. */
public class AddBankCardTest extends AppTestBase {

    /**
     * Opens the bank list for a result and checks the request code it is started with. The
     * returned intent both builds the bank screen and matches the result back.
     */
    private static ShadowActivity.IntentForResult chooseBank(AddBankCardActivity add) {
        click(add, "开户银行");
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(582, started.requestCode);
        return started;
    }

    @Test
    public void cardAddedFromTheListWithBankAndRegion() throws Exception {
        User user = login(Screens.newUser(""), "123456");
        // The card list is opened with isChoose set to true.
        MineBankCardActivity cards = Robolectric.buildActivity(MineBankCardActivity.class,
                new Intent().putExtra("isChoose", true)).setup().get();
        click(cards, "添加银行卡");
        Intent started = shadowOf(cards).getNextStartedActivityForResult().intent;
        // The add screen is built from the intent the card list started, so that intent can later
        // carry its result back.
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, started).setup().get();
        type(add, R.id.realName, "李四");
        type(add, R.id.idCard, "440106199201015678");
        type(add, R.id.bankCardCode, "6217000055556666");
        type(add, R.id.phoneNumber, "13912345678");

        ShadowActivity.IntentForResult pick = chooseBank(add);
        BankTypeActivity banks = Robolectric.buildActivity(BankTypeActivity.class, pick.intent).setup().get();
        ListView list = ((PullToRefreshListView) banks.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 3);
        // Row 0 is the header, so position 2 is the second bank. Waiting for a count above 3 makes
        // sure it exists.
        list.performItemClick(null, 2, 2); // the pull-to-refresh header is row 0
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(add, R.id.bankName));

        click(add, "归属地");
        popup(R.id.btnSelect).findViewById(R.id.btnSelect).performClick();
        // The picker's default selection, confirmed with btnSelect, fills in three space-separated
        // parts.
        assertEquals(3, text(add, R.id.addressCity).split(" ").length);

        click(add, "提交");
        assertEquals("添加银行卡成功", confirmDialog());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The request must carry the card number. The server's list must then hold the new card
        // first, with the chosen bank and the typed name.
        assertTrue(lastLogged("GET https://api.example/editBank ").contains("bankcode=6217000055556666"));
        JSONObject card = JSON.parseObject(read("http://api.example/getBankList?cid=" + user.getId()))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("6217000055556666", card.getString("bankcode"));
        assertEquals("中国建设银行", card.getString("bankname"));
        assertEquals("李四", card.getString("realname"));

        // Delivering OK to the card list makes it reload and show the one new card.
        shadowOf(cards).receiveResult(started, Activity.RESULT_OK, null);
        ListView cardList = (ListView) cards.findViewById(R.id.listView);
        waitFor(() -> cardList.getAdapter().getCount() == 1);
        assertEquals("6217000055556666", text(cardList.getAdapter().getView(0, null, cardList), R.id.bankCardNum));
    }

    @Test
    public void checksRunInTheCodesOrder() {
        // Built with no intent and no login: every submit here stops at a form check.
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        click(add, "提交");
        // The phone is checked first even though it is filled last in the first test. Then come
        // name, card number, ID card, bank and region.
        assertEquals("请输入正确的手机号码", lastToast());
        type(add, R.id.phoneNumber, "13912345678");
        click(add, "提交");
        assertEquals("请输入真名", lastToast());
        type(add, R.id.realName, "李四");
        // A four-digit number passes the name check but fails the card-number check.
        type(add, R.id.bankCardCode, "6217");
        click(add, "提交");
        assertEquals("请输入正确的银行卡号", lastToast());
        type(add, R.id.bankCardCode, "6217000055556666");
        click(add, "提交");
        assertEquals("请输入身份证号码", lastToast());
        type(add, R.id.idCard, "440106199201015678");
        click(add, "提交");
        assertEquals("请选择开户银行", lastToast());
        // The bank is set by delivering a result with bankId and bankName extras, without opening
        // the bank list.
        shadowOf(add).receiveResult(chooseBank(add).intent, Activity.RESULT_OK,
                new Intent().putExtra("bankId", 1).putExtra("bankName", "中国工商银行"));
        click(add, "提交");
        assertEquals("请选择归属地", lastToast());
        // After settle the screen is still open, because a missing region stops the submit.
        settle();
        assertFalse(add.isFinishing());
    }
}
