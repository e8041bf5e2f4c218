/*
 * Drives the designer customization screen opened from the home tab. design() waits until the list
 * shows three option groups and the third group's grid shows three options. choose() taps an
 * option and then lets posted work run, and fill() types the amount, name, phone and description.
 * One test picks options, changes one group's choice, picks the sex from a popup, and checks the
 * request sent and the screen closing. The other test checks which validation message comes first
 * when a group or the sex is missing.
 */
package com.cydefen.zhubao.content;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.index.activity.DesignerCustomerMadeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A designer customization from the home tab; a changed choice within a group is the one sent. */
public class DesignTest extends AppTestBase {

    private static DesignerCustomerMadeActivity design() throws Exception {
        Activity home = Ui.home(R.id.homepage).get();
        DesignerCustomerMadeActivity design = open(tap(home, home.findViewById(R.id.toCustomMake)));
        ListView groups = design.findViewById(R.id.listView);
        // The && keeps grid(design, 2) from running before the list has a third row; until then
        // getChildAt(2) would return null.
        waitFor(() -> groups.getChildCount() == 3 && grid(design, 2).getChildCount() == 3);
        return design;
    }

    private static GridView grid(Activity design, int group) {
        // The group index is a child position in the list, so it matches the group only while
        // every row is laid out; each row's grid holds that group's options.
        return ((ListView) design.findViewById(R.id.listView)).getChildAt(group).findViewById(R.id.itemGrid);
    }

    /** Taps an option of a group; the groups' rows are bound anew afterwards. */
    private static void choose(Activity design, int group, int option) {
        // settle() runs the rebinding the click posts, so the next lookup finds the rows as they
        // are after the choice.
        grid(design, group).getChildAt(option).findViewById(R.id.itemName).performClick();
        settle();
    }

    private static void fill(Activity design) {
        type(design, R.id.money, "20000");
        type(design, R.id.realName, "李四");
        type(design, R.id.phoneNumber, "13800000000");
        type(design, R.id.designContent, "素圈对戒");
    }

    @Test
    public void customizationIsSubmittedAfterChoosingOptionsAndSex() throws Exception {
        DesignerCustomerMadeActivity design = design();
        assertEquals("材质", ((TextView) ((ListView) design.findViewById(R.id.listView)).getChildAt(1)
                .findViewById(R.id.title)).getText().toString());
        // Group 1 gets option 2 and then option 0, so the later tap must replace the earlier
        // choice within that group.
        choose(design, 0, 0);
        choose(design, 1, 2);
        choose(design, 1, 0);
        choose(design, 2, 0);
        fill(design);

        design.findViewById(R.id.sex).performClick();
        popup(R.id.sexFemale).findViewById(R.id.sexFemale).performClick();
        assertEquals("女", text(design, R.id.sex));
        settle();
        // After the sex popup and a settle, only option 0 of group 1 may be checked, which shows
        // the rebound rows kept the last choice.
        for (int option = 0; option < 3; option++) {
            assertEquals(option == 0, ((CheckBox) grid(design, 1).getChildAt(option).findViewById(R.id.itemName))
                    .isChecked());
        }

        click(design, "提交定制");
        assertEquals("您的申请已提交，稍后平台会有专员联系您，请耐心等候", confirmDialog());
        // The request carries one chosen id per group, joined by commas that appear URL-encoded as
        // %2C.
        assertTrue(lastLogged("GET https://app.shop.example/addcCustomization ").contains("sdetailid=301%2C311%2C321&"));
        assertTrue(design.isFinishing());
    }

    @Test
    public void everyGroupThenSexAreChecked() throws Exception {
        DesignerCustomerMadeActivity design = design();
        fill(design);
        choose(design, 0, 1);
        choose(design, 1, 1);
        click(design, "提交定制");
        // With group 2 still unchosen, the missing-option message comes before the sex check.
        assertEquals("请选择所有选项", lastToast());

        // Once every group has a choice, the sex is the only thing left to refuse, and the screen
        // stays open.
        choose(design, 2, 1);
        click(design, "提交定制");
        assertEquals("请先选择性别", lastToast());
        assertFalse(design.isFinishing());
    }
}
