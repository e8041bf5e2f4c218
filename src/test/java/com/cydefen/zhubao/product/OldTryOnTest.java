/*
 * Runs the older try-on flow for product 3. TryProdActivity saves a photo to a file, then starts
 * EditTryProdActivity with the file path and pid and finishes itself. The editor then loads its
 * ring list and shows a large image.
 */
package com.cydefen.zhubao.product;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.product.activity.EditTryProdActivity;
import com.cydefen.zhubao.view.product.activity.TryProdActivity;
import com.cydefen.zhubao.wedget.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18b: the older try-on, which nothing in the app starts: its camera screen hands the photo to the ring editor. */
public class OldTryOnTest extends AppTestBase {

    @Test
    public void photoGoesToRingEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TryProdActivity.class);
        intent.putExtra("pid", 3);
        TryProdActivity t = Robolectric.buildActivity(TryProdActivity.class, intent).setup().get();
        ((ViewGroup) t.findViewById(R.id.scaneView).getParent()).getChildAt(2).performClick();
        // The click above targets the third child of scaneView's parent as the capture control,
        // which ties the test to that layout order.
        Intent edit = shadowOf(t).getNextStartedActivity();
        assertEquals(EditTryProdActivity.class.getName(), edit.getComponent().getClassName());
        // The photo must already be on disk when the editor is started.
        assertTrue(new File(edit.getStringExtra("handFile")).exists());
        assertEquals(3, edit.getIntExtra("pid", 0));
        assertTrue(t.isFinishing());

        EditTryProdActivity e = Robolectric.buildActivity(EditTryProdActivity.class, edit).setup().get();
        HorizontalListView rings = e.findViewById(R.id.imgList);
        // The editor fills its ring list asynchronously; exactly two rings are expected for this
        // product.
        waitFor(() -> rings.getAdapter().getCount() == 2);
        assertNotNull(((ImageView) e.findViewById(R.id.bigImg)).getDrawable());
    }
}
