/*
 * Tests the reset screen reached from the login screen's 忘记密码？ link. openFrom checks the request
 * code the login screen starts the reset with and builds the reset screen from that intent. The
 * first test resets with a real SMS code and hands the result back, so the login form is filled in
 * and logs in. The second test shows the order in which the form's checks run.
 */
package com.cydefen.zhubao.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.person.activity.ForgetPasswordActivity;
import com.cydefen.zhubao.view.person.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password from the login screen. */
public class ForgetPasswordTest extends AppTestBase {

    private ForgetPasswordActivity openFrom(LoginActivity login) {
        click(login, "忘记密码？");
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(565, started.requestCode);
        return Robolectric.buildActivity(ForgetPasswordActivity.class, started.intent).setup().get();
    }

    @Test
    public void resetPasswordFillsTheLoginFormThatThenLogsIn() throws Exception {
        String phone = Screens.newUser("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPasswordActivity forget = openFrom(login);
        type(forget, R.id.phoneNumber, phone);
        View send = forget.findViewById(R.id.getVerifyCode);
        send.performClick();
        // The send button's disabling is awaited before smsCode reads the code sent to this phone.
        waitFor(() -> !send.isEnabled());
        type(forget, R.id.verifyCode, smsCode(phone));
        type(forget, R.id.password, "reset_99");
        type(forget, R.id.ensurePwd, "reset_99");
        click(forget, "提交");
        assertEquals("密码重置成功！", confirmDialog());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());

        // A new intent for the same component stands for the started one when the result is
        // delivered. The reset's result intent then fills the login password.
        shadowOf(login).receiveResult(new Intent(login, ForgetPasswordActivity.class), Activity.RESULT_OK,
                shadowOf(forget).getResultIntent());
        assertEquals("reset_99", text(login, R.id.password));
        click(login, "登录");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void checksRunInTheCodesOrder() {
        ForgetPasswordActivity forget = openFrom(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // A seven-digit phone fails first. The password rule comes before the code check, and the
        // match check comes last.
        type(forget, R.id.phoneNumber, "1380000");
        click(forget, "提交");
        assertEquals("请输入正确的手机号", lastToast());
        type(forget, R.id.phoneNumber, PHONE);
        type(forget, R.id.password, "12345");
        click(forget, "提交");
        assertEquals("密码为6~18位字母、数字、下划线", lastToast());
        type(forget, R.id.password, "123456");
        click(forget, "提交");
        assertEquals("请输入验证码", lastToast());
        type(forget, R.id.verifyCode, "000000");
        // With every other field valid, a confirmation that differs stops the submit, so the
        // screen stays open.
        type(forget, R.id.ensurePwd, "1234567");
        click(forget, "提交");
        assertEquals("两次输入密码不相等", lastToast());
        assertFalse(forget.isFinishing());
    }
}
