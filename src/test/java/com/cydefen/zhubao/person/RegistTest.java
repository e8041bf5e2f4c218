/*
 * Covers registration started from the login screen. openFrom clicks the register link on a
 * LoginActivity and builds RegistActivity from the intent that was started, so a result can travel
 * back. The main test fetches the code through smsCode, registers, and feeds RegistActivity's
 * result into the login screen. That screen must fill in the phone and password and log in. The
 * other two tests check the validation toasts one field at a time.
 */
package com.cydefen.zhubao.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.person.activity.LoginActivity;
import com.cydefen.zhubao.view.person.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen with the code the stand-in logs, then logging in with the filled form. */
public class RegistTest extends AppTestBase {

    private RegistActivity openFrom(LoginActivity login) {
        click(login, "注册新用户");
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(565, started.requestCode);
        return Robolectric.buildActivity(RegistActivity.class, started.intent).setup().get();
    }

    @Test
    public void newUserRegistersThenLogsInFromTheFilledForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegistActivity regist = openFrom(login);
        String phone = Screens.newPhone();
        type(regist, R.id.userPhone, phone);
        View send = regist.findViewById(R.id.sendVerifyCode);
        send.performClick();
        // The send button turns disabled after the send is handled, so waiting for that ensures a
        // code exists before smsCode reads it.
        waitFor(() -> !send.isEnabled());
        assertEquals("验证码已发送至您的手机", lastToast());
        type(regist, R.id.validCode, smsCode(phone));
        type(regist, R.id.inputPwd, "abc1234");
        type(regist, R.id.comfirmPwd, "abc1234");
        type(regist, R.id.payPwd, "246810");
        click(regist, "注册");
        assertEquals("注册成功！", confirmDialog());
        assertTrue(regist.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());

        Intent result = shadowOf(regist).getResultIntent();
        // The request is rebuilt as an intent to RegistActivity so Robolectric can match it to the
        // start that login made and deliver the result there.
        shadowOf(login).receiveResult(new Intent(login, RegistActivity.class), Activity.RESULT_OK, result);
        assertEquals(phone, text(login, R.id.userPhone));
        assertEquals("abc1234", text(login, R.id.password));
        click(login, "登录");
        waitFor(login::isFinishing);
        // A finished login is checked through UserUtil, which must now report the registered phone
        // and a logged-in state.
        assertEquals(phone, UserUtil.getPhone(login));
        assertTrue(UserUtil.isUserLogin(login));
    }

    @Test
    public void sendingTheCodeChecksThePhone() {
        RegistActivity regist = openFrom(Robolectric.buildActivity(LoginActivity.class).setup().get());
        type(regist, R.id.userPhone, "12345");
        regist.findViewById(R.id.sendVerifyCode).performClick();
        // A five-digit phone is rejected before any send, so the button stays enabled.
        assertEquals("请输入正确的手机号", lastToast());
        assertTrue(regist.findViewById(R.id.sendVerifyCode).isEnabled());
    }

    @Test
    public void checksRunInTheCodesOrder() {
        RegistActivity regist = openFrom(Robolectric.buildActivity(LoginActivity.class).setup().get());
        click(regist, "注册");
        // Each click adds one more field and expects the next check to fail, in the order phone,
        // password, code, inviter format, then confirmation; reordering the checks in
        // RegistActivity would break this sequence.
        assertEquals("请输入正确的手机号码", lastToast());
        type(regist, R.id.userPhone, Screens.newPhone());
        click(regist, "注册");
        assertEquals("请输入密码", lastToast());
        type(regist, R.id.inputPwd, "abc1234");
        click(regist, "注册");
        assertEquals("请输入验证码", lastToast());
        type(regist, R.id.validCode, "000000");
        type(regist, R.id.inviter, "1380");
        click(regist, "注册");
        assertEquals("请输入正确的邀请人手机号", lastToast());
        // The four-digit inviter is cleared so the check moves past it, and the confirmation
        // abc12345 differs from abc1234.
        type(regist, R.id.inviter, "");
        type(regist, R.id.comfirmPwd, "abc12345");
        click(regist, "注册");
        assertEquals("两次输入密码不相等", lastToast());
        settle();
        // Every attempt failed validation, so once pending work has run the screen must still be
        // open.
        assertFalse(regist.isFinishing());
    }
}
