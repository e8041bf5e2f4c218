/*
 * Drives ModifyPayPwdActivity against the server. Each test first calls newUser, which registers a
 * new user and fills the phone and user fields that the other helpers read. The screen is opened
 * either from the withdraw screen's password pad or from a bare Intent, and openWithCode sends an
 * SMS code and types it. The tests then submit a new pay password. Results are checked on screen
 * (toast, dialog, finishing state and result code) and on the server through payPasswordIs, where
 * the old "123456" must still hold whenever the change is refused.
 */
package com.cydefen.zhubao.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.person.Screens;
import com.cydefen.zhubao.view.account.activity.ModifyPayPwdActivity;
import com.cydefen.zhubao.view.account.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new pay password from the pad's "忘记密码？" link, with the SMS code checked first. */
public class ModifyPayPwdTest extends AppTestBase {
    /**
     * Set by newUser; openWithCode expects the screen to show this number.
     */
    private String phone;
    private User user;

    /** A new user on the screen as the pad's link opens it (no extras), with the code sent and typed. */
    private ModifyPayPwdActivity openWithCode(Intent started, String code) throws Exception {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // before they are read.
        ModifyPayPwdActivity modify = Robolectric.buildActivity(ModifyPayPwdActivity.class, started).setup().get();
        assertEquals(phone, text(modify, R.id.phoneNumber));
        View send = modify.findViewById(R.id.sendValidCode);
        send.performClick();
        // The send button is disabled once the request is handled, so waiting on it keeps the
        // toast check from racing the request.
        waitFor(() -> !send.isEnabled());
        assertEquals("验证码已发送至您的手机", lastToast());
        // A null code means the real one, fetched with smsCode for this phone. Any other value is
        // typed as given, as with "000000" in the wrong-code test.
        type(modify, R.id.validCode, code == null ? smsCode(phone) : code);
        return modify;
    }

    private void newUser() throws Exception {
        phone = Screens.newUser("");
        user = login(phone, "123456");
    }

    private static Intent direct() {
        return new Intent(RuntimeEnvironment.getApplication(), ModifyPayPwdActivity.class);
    }

    private boolean payPasswordIs(String password) throws Exception {
        // Asks the server whether the given password is the user's current pay password;
        // getBooleanValue reads a missing "status" as false.
        return JSON.parseObject(get("/validPsword?cid=" + user.getId() + "&password=" + password))
                .getBooleanValue("status");
    }

    @Test
    public void newPayPasswordFromThePadsForgetLink() throws Exception {
        newUser();
        // Without a card the withdraw screen stops at a no-card toast, so one is added to reach
        // the pad.
        Screens.addCard(user.getId(), 1, "6222000011112222");
        WithdrawActivity withdraw = WithdrawTest.open(true);
        type(withdraw, R.id.withdrawMoney, "1");
        click(withdraw, "提现");
        // The forget link sits on the pad popup that the "提现" click opened; tapping it starts
        // ModifyPayPwdActivity, which is captured next.
        popup().findViewById(R.id.forgetPassword).performClick();
        Intent started = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(ModifyPayPwdActivity.class.getName(), started.getComponent().getClassName());

        ModifyPayPwdActivity modify = openWithCode(started, null);
        type(modify, R.id.payPwd, "654321");
        click(modify, "确定");
        assertEquals("修改支付密码成功！", confirmDialog());
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertTrue(payPasswordIs("654321"));
        // The request log must show that the new password went out as the psword parameter of the
        // edit request.
        assertTrue(lastLogged("GET https://app.shop.example/editPsword ").contains("psword=654321"));
    }

    @Test
    public void wrongCodeChangesNothing() throws Exception {
        newUser();
        ModifyPayPwdActivity modify = openWithCode(direct(), "000000");
        type(modify, R.id.payPwd, "654321");
        click(modify, "确定");
        // The code check is asynchronous, so the toast is awaited; settle then runs any later
        // callbacks before the test asserts that the screen stayed open.
        waitFor(() -> "验证码错误".equals(lastToast()));
        settle();
        assertFalse(modify.isFinishing());
        assertTrue(payPasswordIs("123456"));
    }

    @Test
    public void passwordMustHaveSixCharacters() throws Exception {
        newUser();
        ModifyPayPwdActivity modify = openWithCode(direct(), null);
        type(modify, R.id.payPwd, "12345");
        click(modify, "确定");
        waitFor(() -> "支付密码只允许是6位数字".equals(lastToast()));
        // Five digits are refused with a toast, and the stored pay password is unchanged.
        assertTrue(payPasswordIs("123456"));
    }
}
