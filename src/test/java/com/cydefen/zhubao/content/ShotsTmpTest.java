package com.cydefen.zhubao.content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.information.activity.*;
import com.cydefen.zhubao.view.index.ProblemActivity;
import com.cydefen.zhubao.view.index.activity.*;
import com.cydefen.zhubao.view.company.CompanySummaryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShotsTmpTest extends AppTestBase {
    static void shot(Activity a, String name) throws Exception {
        settle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/content/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    static <T extends Activity> T open(Class<T> c, int id) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c); i.putExtra("id", id);
        return Ui.open(i);
    }
    @Test public void shots() throws Exception {
        login();

        shot(open(InformationDetailActivity.class, 3), "detail");shot(open(ProblemActivity.class, 0), "problem");
        shot(open(HelpDetailActivity.class, 1), "help");
        DesignerCustomerMadeActivity d = open(DesignerCustomerMadeActivity.class, 0);
        shot(d, "design");
        android.widget.CheckBox cb = (android.widget.CheckBox)((android.widget.GridView)((android.widget.ListView)d.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.itemGrid)).getChildAt(0).findViewById(R.id.itemName);
        System.out.println("DEBUG cb text=" + cb.getText() + " w=" + cb.getWidth() + " h=" + cb.getHeight() + " pl=" + cb.getPaddingLeft()+" pt="+cb.getPaddingTop()+" color="+Integer.toHexString(cb.getCurrentTextColor())+" size="+cb.getTextSize() + " layout=" + cb.getLayout());
        cb.performClick(); settle(); ((android.widget.TextView)d.findViewById(R.id.realName)).setText("x"); shot(d, "design2"); d.findViewById(R.id.sex).performClick(); settle();
        shot(open(SettingActivity.class, 0), "setting");
        shot(open(CompanySummaryActivity.class, 0), "company");
    }
}
