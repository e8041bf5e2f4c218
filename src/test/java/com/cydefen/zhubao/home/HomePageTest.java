/*
 * Checks the home activity. The launcher intent must target it, and the home tab's grid, loading
 * view and banner indicator must follow the /home reply. The bottom buttons must switch between
 * the four tab fragments, each showing content that matches server data. The first window focus
 * must start the update check. The update tests drive its dialog, the storage-permission request
 * answered through a result intent, the download through FileDownloader's service, and the install
 * intent with the downloaded file.
 */
package com.cydefen.zhubao.home;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.browse.Shop;
import com.cydefen.zhubao.pojo.HomeBean;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.view.classify.fragment.ClassifyFragment;
import com.cydefen.zhubao.view.home.activity.HomePageActivity;
import com.cydefen.zhubao.view.home.adapter.HomeImageAdapter;
import com.cydefen.zhubao.view.home.fragment.HomePageFragment;
import com.cydefen.zhubao.view.mine.fragment.MineFragment;
import com.cydefen.zhubao.view.shoppingcar.fragment.ShoppingCarFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, its four tabs, and the update check on the first window focus. */
public class HomePageTest extends AppTestBase {

    @Test
    public void launcherOpensTheHomeTabWithTheStandInsGrid() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomePageActivity.class.getName(), launch.getComponent().getClassName());
        HomePageActivity home = Shop.home();
        // Expected values come from data() for the same path, so the test follows the reply
        // instead of fixed strings.
        JSONObject reply = (JSONObject) data("/home");
        List<String> names = new ArrayList<>();
        for (HomeBean.BHomeProductsBean bean : ((HomeImageAdapter) ((android.widget.GridView)
                home.findViewById(R.id.homeGrid)).getAdapter()).getData()) {
            names.add(bean.getName());
        }
        // Names are compared as ordered lists, so the adapter must keep the reply's product order.
        assertEquals(Shop.field(reply.getJSONArray("bHomeProducts"), "name"), names);
        assertEquals(View.GONE, home.findViewById(R.id.loadingView).getVisibility());
        // The indicator holds one child per banner entry in the reply.
        assertEquals(reply.getJSONArray("homeSysPcBannar").size(),
                ((ViewGroup) home.findViewById(R.id.pagerIndicator)).getChildCount());
    }

    /**
     * Only these classes count as tabs; any other fragment the manager holds is ignored by show().
     */
    private static final Class<?>[] TABS = {HomePageFragment.class, ClassifyFragment.class,
            ShoppingCarFragment.class, MineFragment.class};

    /** Taps a tab's button and returns the tab's view once its fragment is the only tab shown. */
    private static View show(HomePageActivity home, int button, Class<?> type) {
        home.findViewById(button).performClick();
        // A one-element array lets the lambda hand the found fragment out.
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            List<Fragment> visible = new ArrayList<>();
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                for (Class<?> tab : TABS) {
                    // A fragment counts only if it is a tab and not hidden. While the old tab is
                    // still visible, visible.size() is 2, shown stays null and the wait goes on.
                    if (tab.isInstance(fragment) && !fragment.isHidden()) {
                        visible.add(fragment);
                    }
                }
            }
            shown[0] = visible.size() == 1 ? visible.get(0) : null;
            return type.isInstance(shown[0]);
        });
        // shown[0] holds the fragment from the check that passed, so it is never null here.
        return shown[0].getView();
    }

    @Test
    public void theRadioGroupSwitchesTheFourTabs() throws Exception {
        User user = login();
        HomePageActivity home = Shop.home();

        View classify = show(home, R.id.classify, ClassifyFragment.class);
        List<String> names = Shop.field((JSONArray) data("/selectAllClassifyFirst"), "name");
        waitFor(() -> Shop.tabs(classify.findViewById(R.id.classifyList)).equals(names));

        View cart = show(home, R.id.shopcar, ShoppingCarFragment.class);
        // The cart's shop count comes from the same endpoint, requested with the logged-in user's
        // id.
        int shops = ((JSONArray) data("/customer/BuyUser_shopping_cart?page=1&cid=" + user.getId())).size();
        ListView list = ((PullToRefreshListView) cart.findViewById(R.id.shopCardList)).getRefreshableView();
        waitFor(() -> rows(list) == shops);

        View mine = show(home, R.id.mine, MineFragment.class);
        // The Mine tab must show the logged-in user's nickname in place of the login prompt.
        waitFor(() -> user.getNickname().equals(text(mine, R.id.userName)));

        View first = show(home, R.id.homepage, HomePageFragment.class);
        assertEquals(((JSONObject) data("/home")).getJSONArray("bHomeProducts").size(),
                ((android.widget.GridView) first.findViewById(R.id.homeGrid)).getAdapter().getCount());
    }

    @Test
    public void updateAsksForStorageDownloadsTheFileAndStartsTheInstall() throws Exception {
        // FileDownloader's download service, bound as the system would bind it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                        .onBind(new Intent()));
        // windowFocusChanged(true) after setup gives the first window focus, which starts the
        // update check; its dialog then appears as the latest popup.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().windowFocusChanged(true).get();
        JSONObject version = (JSONObject) data("/getLastVersion");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(version.getString("remark"), text(dialog.getContentView(), R.id.updateContent));

        dialog.getContentView().findViewById(R.id.update).performClick();
        assertFalse(dialog.isShowing());
        // The permission request is started as an activity for result, with the requested names in
        // its extra.
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        String[] asked = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The second requested permission must be storage writing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED, matching the grant just
        // given to the application.
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
        // Clearing the started activities drops the permission request, so the next started
        // activity awaited is the install.
        shadowOf(home).clearNextStartedActivities();

        PopupWindow progress = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(progress.getContentView().findViewById(R.id.downloadProgress) != null);
        Intent[] install = new Intent[1];
        // The assignment inside the lambda keeps the intent, because the call that returns it also
        // removes it from the queue.
        waitFor(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertFalse(progress.isShowing());
        // The file is read from the install intent's data path, which proves the download wrote it
        // there.
        byte[] file = Files.readAllBytes(new File(install[0].getData().getPath()).toPath());
        assertTrue(new String(file, "UTF-8").contains("placeholder apk"));
    }

    @Test
    public void cancelClosesTheDialogAndARefusedStorageIsToasted() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().windowFocusChanged(true).get();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must close the dialog without asking for any permission.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // The update button is taken from the dismissed dialog's content view and tapped there.
        View update = dialog.getContentView().findViewById(R.id.update);
        update.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        assertEquals("请开启读写内存卡权限，否则无法对APP进行更新", lastToast());
    }
}
