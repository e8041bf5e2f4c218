/*
 * Opens settings from the Mine tab and checks three actions. Clearing the cache shows a confirm
 * dialog stating its size and then deletes the files. Logging out returns the Mine tab to its
 * login prompt. About us opens the company profile, reachable from both the Mine tab and settings.
 * The log-out test stops and restarts the home activity around the log out, so the Mine tab is
 * shown again through a resume.
 */
package com.cydefen.zhubao.content;

import android.app.Activity;
import android.content.Intent;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.company.CompanySummaryActivity;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.index.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (cache, log out, about us) and the company profile. */
public class SettingTest extends AppTestBase {

    private static SettingActivity settings(Activity home) throws Exception {
        return open(tap(home, home.findViewById(R.id.setting)));
    }

    @Test
    public void cacheSizeIsShownAndClearedOnConfirm() throws Exception {
        SettingActivity settings = settings(Ui.home(R.id.mine).get());
        File cached = new File(settings.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 KiB is written so the reported size is non-zero; the message is matched only by
            // pattern, with two decimals in KB.
            out.write(new byte[300 * 1024]);
        }
        click(settings, "清除缓存");
        String text = confirmDialog();
        assertTrue(text, text.matches("缓存共计\\d+\\.\\d\\dKB，确定清除缓存？"));
        // Confirming the dialog must delete the file from the cache directory.
        assertFalse(cached.exists());
    }

    @Test
    public void logOutShowsLoginOnTheMineTabAgain() throws Exception {
        login();
        ActivityController<HomePageActivity> home = Ui.home(R.id.mine);
        waitFor(() -> !"登录/注册".equals(text(home.get(), R.id.userName)));
        SettingActivity settings = settings(home.get());
        // Pausing and stopping home puts it behind settings, so restart().start().resume() later
        // runs the lifecycle that refreshes the Mine tab.
        home.pause().stop();

        click(settings, "退出登录");
        assertEquals("是否退出登录", confirmDialog());
        // Confirming the log out finishes settings and clears the stored login.
        assertTrue(settings.isFinishing());
        assertFalse(UserUtil.isUserLogin(settings));
        home.restart().start().resume();
        assertEquals("登录/注册", text(home.get(), R.id.userName));
    }

    @Test
    public void aboutUsShowsTheCompanyProfile() throws Exception {
        Activity home = Ui.home(R.id.mine).get();
        // From the Mine tab only the started intent's target is checked; the profile's text is
        // checked through settings.
        Intent fromMine = tap(home, home.findViewById(R.id.company));
        assertEquals(CompanySummaryActivity.class.getName(), fromMine.getComponent().getClassName());

        SettingActivity settings = settings(home);
        CompanySummaryActivity company = open(tap(settings, label(settings, "关于我们")));
        waitFor(() -> text(company, R.id.companyProfile).length() > 0);
        assertTrue(text(company, R.id.companyProfile).startsWith("本公司专注珠宝首饰设计与零售"));
    }
}
