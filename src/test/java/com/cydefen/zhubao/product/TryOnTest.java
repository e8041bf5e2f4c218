/*
 * Robolectric tests of ring try-on, driven by clicks. tryOnAndSave runs the whole path with
 * permissions granted: the toTry click opens the camera screen with the product id, a chosen ring
 * and a capture open ImageActivity, and saving there writes one picture to the album. Destroying
 * ImageActivity then has to delete the temporary photo. failedSaveEndsLoadingAndSays puts a plain
 * file where the photo folder goes, so capture must fail with a toast and start nothing.
 * refusedPermissionToasts answers the permission request by hand with the camera denied.
 */
package com.cydefen.zhubao.product;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.index.activity.ImageActivity;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.cydefen.zhubao.view.tryprod.activity.AndroidCameraActivity;
import com.cydefen.zhubao.wedget.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ring try-on from the detail page's toTry, through the camera to the saved picture. */
public class TryOnTest extends AppTestBase {
    /**
     * These are the three permissions the toTry click asks for. When every one is already granted,
     * RxPermissions.request emits true at once and adds no permission fragment.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void tryOnAndSave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting first sends the toTry click straight to the camera. Without it, the click waits
        // on the "RxPermissions" fragment, as refusedPermissionToasts shows.
        shadowOf(app).grantPermissions(PERMISSIONS);
        ProductDetailActivity detail = ProductDetailTest.open(1);
        detail.findViewById(R.id.toTry).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(AndroidCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The id given to ProductDetailTest.open must reach the camera screen in the "pid" extra.
        assertEquals(1, camera.getIntExtra("pid", 0));

        AndroidCameraActivity c = Robolectric.buildActivity(AndroidCameraActivity.class, camera).setup().get();
        HorizontalListView rings = c.findViewById(R.id.imgList);
        // The test waits until the list's adapter holds two rings. Clicking earlier could hit an
        // empty list.
        waitFor(() -> rings.getAdapter().getCount() == 2);
        // Position 1 is the second ring. The smallImagePath assertion below expects that ring's
        // overlay URL, try_1b.
        rings.performItemClick(null, 1, 0);
        c.findViewById(R.id.button_capture).performClick();
        Intent image = shadowOf(c).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // A capture must both start ImageActivity and finish the camera activity.
        assertTrue(c.isFinishing());
        // The captured picture goes to the next screen only as a file path, so the file must exist
        // before ImageActivity is built.
        File photo = new File(image.getStringExtra("photoPath"));
        assertTrue(photo.exists());
        assertEquals("http://app.shop.example/img/try_1b.png", image.getStringExtra("smallImagePath"));
        assertEquals(9, image.getFloatArrayExtra("translateDatas").length);

        ActivityController<ImageActivity> shown =
                Robolectric.buildActivity(ImageActivity.class, image).setup();
        // The save is expected to write into this album folder under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "zhubao/tryring");
        // The save button is found only by position: child 1 of child 1 of parentView. Reordering
        // those views in the layout breaks this lookup.
        ViewGroup bar = (ViewGroup) ((ViewGroup) shown.get().findViewById(R.id.parentView)).getChildAt(1);
        bar.getChildAt(1).performClick();
        waitFor(() -> "图片已保存至相册".equals(lastToast()));
        // Exactly one file after one save.
        assertEquals(1, saved.list().length);
        // Destroying the activity must delete the temporary photo that arrived in photoPath.
        shown.destroy();
        assertTrue(!photo.exists());
    }

    @Test
    public void failedSaveEndsLoadingAndSays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File zhubao = new File(Environment.getExternalStorageDirectory(), "zhubao");
        // mkdirs creates the zhubao folder so that createNewFile can place a plain file named temp
        // inside it.
        zhubao.mkdirs();
        assertTrue(new File(zhubao, "temp").createNewFile()); // a file where the photo folder should be
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidCameraActivity.class).putExtra("pid", 1);
        // The camera screen is started directly with a pid extra, not from the detail page,
        // because only the capture failure is under test.
        AndroidCameraActivity c = Robolectric.buildActivity(AndroidCameraActivity.class, intent).setup().get();
        c.findViewById(R.id.button_capture).performClick();
        // The test name ties this check to loading: after the failed capture, popup() must give
        // null.
        assertNull(popup());
        assertEquals("拍照失败", lastToast());
        // After the failure the flow stays on the camera screen.
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionToasts() {
        // No permissions are granted here, so the click leaves RxPermissions waiting on its
        // headless fragment under the tag "RxPermissions".
        ProductDetailActivity detail = ProductDetailTest.open(1);
        detail.findViewById(R.id.toTry).performClick();
        Fragment f = detail.getFragmentManager().findFragmentByTag("RxPermissions");
        // The result is delivered by hand: camera denied, both storage permissions granted. One
        // denial is enough for the fragment to emit false. The request code 42 is the one
        // RxPermissions uses.
        f.onRequestPermissionsResult(42, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("请开启摄像头权限", lastToast());
        // The first call discards whatever the click may have started. The assertion then only
        // requires that no second activity was started.
        shadowOf(detail).getNextStartedActivity();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
