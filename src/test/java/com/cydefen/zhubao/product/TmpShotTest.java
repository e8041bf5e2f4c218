package com.cydefen.zhubao.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.shop.activity.ShopDetailActivity;
import com.cydefen.zhubao.view.product.activity.ProductDetailActivity;
import com.cydefen.zhubao.view.product.activity.ProductRemarkActivity;
import com.cydefen.zhubao.view.tryprod.activity.AndroidCameraActivity;
import com.zhy.view.flowlayout.TagFlowLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest extends AppTestBase {
    static void shot(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/detail-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        ProductDetailActivity a = ProductDetailTest.open(1);
        settle();
        shot(a.getWindow().getDecorView(), "product");
        a.findViewById(R.id.addToShoppingCar).performClick();
        View pop = PopupUtil.getCurrentPopup().getContentView();
        settle();
        ListView l = pop.findViewById(R.id.spec);
        TagFlowLayout tl = (TagFlowLayout) l.getChildAt(0).findViewById(R.id.tagLayout);
        tl.getChildAt(1).performClick();
        settle();
        tl = (TagFlowLayout) l.getChildAt(0).findViewById(R.id.tagLayout);
        View tv = tl.getChildAt(1).findViewById(R.id.specTag);
        System.out.println("checked " + ((android.widget.Checkable) tl.getChildAt(1)).isChecked() + " " + java.util.Arrays.toString(tv.getDrawableState()) + " " + java.util.Arrays.toString(((View) tv.getParent()).getDrawableState()));
        shot(pop.getRootView(), "spec");
        System.out.println("after " + (l.getChildAt(0).findViewById(R.id.tagLayout) == tl) + ((android.widget.Checkable) tl.getChildAt(1)).isChecked() + " " + tl.getChildCount() + " " + java.util.Arrays.toString(tv.getDrawableState()) + " " + tv.getBackground().getState().length + " " + tv.getBackground().getCurrent());
        PopupUtil.dismissPop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        intent.putExtra("bid", 1);
        Activity s = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        settle();
        shot(s.getWindow().getDecorView(), "shop");
        Activity r = Robolectric.buildActivity(ProductRemarkActivity.class, ProductRemarkActivity.getStartIntent(s, "")).setup().get();
        settle();
        shot(r.getWindow().getDecorView(), "remark");
        Intent c = new Intent(RuntimeEnvironment.getApplication(), AndroidCameraActivity.class);
        c.putExtra("pid", 1);
        Activity cam = Robolectric.buildActivity(AndroidCameraActivity.class, c).setup().get();
        settle();
        shot(cam.getWindow().getDecorView(), "camera");
    }
}
