/*
 * Finds the launcher activity through the package manager, builds and resumes it, then lets its
 * requests run before walking the visible views. The walk prints non-empty texts, and for adapter
 * views it prints each item's getName value instead of the rows. Finally the decor view is drawn
 * into an ARGB bitmap and saved as a PNG.
 */
package com.cydefen.zhubao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host: `mvn test -Dtest=StartApp` opens the manifest's launcher activity under Robolectric
 * against the shop stand-in, prints the texts the screen shows and saves a picture of it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Null if the manifest names no launcher activity; the test then fails on the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start and resume and makes the window visible, so the decor view has
        // a size to draw.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Two rounds of at least 1.5s each; the second covers requests started by replies that
        // arrived in the first.
        settle();
        settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(root);
        // The class's qualifiers give 360x640dp at xxhdpi (density 3), so the bitmap comes out
        // 1080x1920 px; native graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Same folder as the server log that AppTestBase writes: the parent of the trust store's
        // directory.
        File png = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile().getParentFile(),
                "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);
    }

    private static void print(View view) {
        // Hidden subtrees are skipped, so only what the screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Stops at the first item without a public getName method; an exception thrown inside
            // getName also ends the loop.
            for (int i = 0; i < list.getCount(); i++) {
                try {
                    Object item = list.getItemAtPosition(i);
                    System.out.println("  [" + item.getClass().getMethod("getName").invoke(item) + "]");
                } catch (ReflectiveOperationException e) {
                    break;
                }
            }
            // Returning here keeps the list's row views from being printed a second time.
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
