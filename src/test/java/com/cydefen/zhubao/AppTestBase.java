package com.cydefen.zhubao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydefen.zhubao.pojo.Response;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric from its manifest, and its hosts resolve (through the
 * hosts file the build writes) to the shop stand-in, stubs/server/ShopServer.java, started here once per test JVM
 * in a process of its own on the address the build names (-Dshop.ip).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    private static File log;

    @BeforeClass
    public static synchronized void startShopServer() throws Exception {
        if (log != null) {
            return;
        }
        File tls = new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile();
        log = new File(tls.getParentFile(), "shop-server.log");
        // A test class with a @Config of its own gets a sandbox of its own, with its own copy of this class.
        if (System.getProperty("shop.server.started") != null) {
            return;
        }
        String fastjson = null;
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (entry.contains("fastjson")) {
                fastjson = entry;
            }
        }
        final Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", fastjson, "stubs/server/ShopServer.java", System.getProperty("shop.ip"),
                new File(tls, "keystore.jks").getPath(), "changeit")
                .redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("READY")) {
            if (!server.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("shop stand-in did not start: " + log);
            }
            Thread.sleep(100);
        }
        System.setProperty("shop.server.started", "true");
    }

    /** PopupUtil keeps its popup in a static: close it so that it doesn't outlive the test's activity. */
    @After
    public void closePopup() {
        PopupUtil.dismissPop();
        offline(false);
    }

    /** Cuts the app off from the shop (its requests go to a proxy port where nothing listens), or joins it again. */
    public static void offline(boolean off) {
        for (String scheme : new String[] {"http", "https"}) {
            if (off) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", "9");
            } else {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
    }

    /** Runs the main looper (and the clock) until the condition holds, while xUtils' threads talk to the stand-in. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            SystemClock.sleep(10);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A pull released at the list's top (down) or end (up): what the library does on the finger's release. */
    public static <V extends View> void pull(PullToRefreshBase<V> view, boolean up) {
        view.setRefreshing(false);
        PullToRefreshBase.OnRefreshListener2<V> listener = ReflectionHelpers.getField(view, "mOnRefreshListener2");
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
        waitFor(() -> !view.isRefreshing());
    }

    /** Lets pending requests finish: runs the main looper for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Logs the sample user in as LoginActivity does on success: /login, then UserUtil.login. */
    public static User login() throws Exception {
        return login(PHONE, PASSWORD);
    }

    public static User login(String phone, String password) throws Exception {
        Response<User> response = FastJsonTools.getResponse(get("/login?phone=" + phone + "&password=" + password),
                User.class);
        UserUtil.login(RuntimeEnvironment.getApplication(), response.getData());
        return response.getData();
    }

    /** The SMS code the stand-in logged last for this phone (it has no SMS gateway). */
    public static String smsCode(String phone) throws Exception {
        return lastLogged("SMS " + phone + " ");
    }

    /** The rest of the last line the stand-in logged with this start ("GET /path " gives a request's query). */
    public static String lastLogged(String start) throws Exception {
        String rest = null;
        List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            if (line.startsWith(start)) {
                rest = line.substring(start.length()).trim();
            }
        }
        return rest;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The body of the reply to a URL (the app's hosts all resolve to the stand-in). */
    public static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The body of the stand-in's reply to a path of the shop host. */
    public static String get(String path) {
        return read("http://app.shop.example" + path);
    }

    /** The "data" of the stand-in's reply to a path of the shop host. */
    public static Object data(String path) {
        return JSON.parseObject(get(path)).get("data");
    }

    /** Opens the screen an Intent names, as the system does, window focus included. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** Taps the view and returns the Intent the tap started (null if none; no waiting). */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the screen to start another and returns its Intent (for result or not). */
    public static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The view under root showing this label, or its nearest clickable parent. */
    public static View label(View root, String label) {
        View view = find(root, label);
        if (view == null) {
            throw new AssertionError("no view shows " + label);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The screen's view (under R.id.parentView) showing this label, or its nearest clickable parent. */
    public static View label(Activity activity, String label) {
        return label(activity.findViewById(R.id.parentView), label);
    }

    /** Clicks the view showing this label, as a finger on the label would. */
    public static void click(View root, String label) {
        label(root, label).performClick();
    }

    public static void click(Activity activity, String label) {
        label(activity, label).performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the app's popup (PopupUtil's single window) while it shows, else null. */
    public static View popup() {
        PopupWindow window = PopupUtil.getCurrentPopup();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** Waits for PopupUtil's popup to show a view with this id and returns the popup's content. */
    public static View popup(int id) {
        waitFor(() -> popup() != null && popup().findViewById(id) != null);
        return popup();
    }

    /** Waits for PopupUtil's confirm or message dialog, confirms it and returns its text. */
    public static String confirmDialog() {
        View dialog = popup(R.id.comfirmText);
        String text = ((TextView) dialog.findViewById(R.id.comfirmText)).getText().toString();
        dialog.findViewById(R.id.comfirm).performClick();
        return text;
    }

    /** The number of rows a list shows, headers and footers left out (0 before it has an adapter). */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
