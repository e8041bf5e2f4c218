package com.cydefen.zhubao;

import android.os.Looper;
import android.os.SystemClock;

import com.cydefen.zhubao.pojo.Response;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.util.FastJsonTools;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.util.UserUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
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
        String json;
        try (InputStream in = new URL("http://app.shop.example/login?phone=" + phone + "&password=" + password)
                .openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Response<User> response = FastJsonTools.getResponse(json, User.class);
        UserUtil.login(RuntimeEnvironment.getApplication(), response.getData());
        return response.getData();
    }

    /** The SMS code the stand-in logged last for this phone (it has no SMS gateway). */
    public static String smsCode(String phone) throws Exception {
        String code = null;
        List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            if (line.startsWith("SMS " + phone + " ")) {
                code = line.substring(("SMS " + phone + " ").length()).trim();
            }
        }
        return code;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
