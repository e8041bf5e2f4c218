/*
 * The open helper builds LoginActivity, types a phone and password and taps 登录. Each test then
 * checks either the stored user and OK result, or the toast that the form or server gives.
 */
package com.cydefen.zhubao.person;

import android.app.Activity;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.person.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from the Mine tab's gated entries, and the mistakes the form catches. */
public class LoginTest extends AppTestBase {

    private LoginActivity open(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userPhone, phone);
        type(login, R.id.password, password);
        click(login, "登录");
        return login;
    }

    @Test
    public void loginStoresTheUserAndReturnsOk() throws Exception {
        LoginActivity login = open(PHONE, PASSWORD);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The sample user PHONE logs in as id 1, the id other tests use for its orders.
        assertEquals(1, UserUtil.getUserId(login));
        assertEquals(PHONE, UserUtil.getPhone(login));
        assertTrue(lastLogged("GET https://app.shop.example/login ").contains("phone=" + PHONE));
    }

    @Test
    public void emptyPasswordIsCaughtFirst() {
        // Both the phone and the password are bad, yet the password message shows, so the password
        // is checked first.
        open("123", "");
        assertEquals("请输入密码", lastToast());
    }

    @Test
    public void badPhoneIsCaught() {
        open("1380000", PASSWORD);
        assertEquals("请输入正确的手机号码", lastToast());
    }

    @Test
    public void wrongPasswordShowsTheServersDesc() {
        LoginActivity login = open(PHONE, "654321");
        // The server's message shows, the screen stays open and no user is stored.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.isUserLogin(login));
    }
}
