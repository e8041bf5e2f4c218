/*
 * Logs in, opens feedback from the Mine tab, and waits for four opinion-type rows. choose() taps a
 * row's parent view and then waits until that row's checkbox is checked. The tests check that
 * types exclude one another and that a filled form is sent and thanked. They also check that a
 * second submit tap leaves no loading popup showing, and that validation runs in order: type, then
 * description, then phone number.
 */
package com.cydefen.zhubao.content;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.index.activity.SuggestActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback from the Mine tab. */
public class SuggestTest extends AppTestBase {

    private static SuggestActivity suggest() throws Exception {
        login();
        Activity home = Ui.home(R.id.mine).get();
        SuggestActivity suggest = open(tap(home, home.findViewById(R.id.suggest)));
        ListView types = suggest.findViewById(R.id.suggestList);
        // The rows arrive after a load, so the list is waited on rather than read at once.
        waitFor(() -> types.getChildCount() == 4);
        return suggest;
    }

    /** Taps the row of the opinion type, as a finger on its text does. */
    private static void choose(SuggestActivity suggest, int row) {
        ((ListView) suggest.findViewById(R.id.suggestList)).getChildAt(row).findViewById(R.id.parentView).performClick();
        // The checkbox state changes only after the click is processed, hence the wait instead of
        // a direct assert.
        waitFor(() -> ((CheckBox) ((ListView) suggest.findViewById(R.id.suggestList)).getChildAt(row)
                .findViewById(R.id.suggessChecked)).isChecked());
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        SuggestActivity suggest = suggest();
        ListView types = suggest.findViewById(R.id.suggestList);
        assertEquals("商品问题", ((TextView) types.getChildAt(1).findViewById(R.id.suggessText)).getText().toString());
        choose(suggest, 0);
        choose(suggest, 1);
        // Choosing row 1 must uncheck row 0, so only one type stays checked.
        assertFalse(((CheckBox) types.getChildAt(0).findViewById(R.id.suggessChecked)).isChecked());

        type(suggest, R.id.suggessDetail, "戒指尺寸偏小");
        type(suggest, R.id.phoneNumber, "13800000000");
        click(suggest, "提交");
        assertEquals("您的意见反馈已提交，谢谢您的支持", confirmDialog());
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void aSecondTapLeavesNoLoadingBehind() throws Exception {
        SuggestActivity suggest = suggest();
        choose(suggest, 1);
        type(suggest, R.id.suggessDetail, "戒指尺寸偏小");
        type(suggest, R.id.phoneNumber, "13800000000");
        click(suggest, "提交");
        // The loading popup shown by the first submit is captured before the second tap, so the
        // assert checks that very window after both taps are processed.
        PopupWindow loading = PopupUtil.getCurrentPopup();
        click(suggest, "提交");
        settle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void typeThenTextThenPhoneAreChecked() throws Exception {
        SuggestActivity suggest = suggest();
        type(suggest, R.id.suggessDetail, "戒指尺寸偏小");
        type(suggest, R.id.phoneNumber, "13800000000");
        click(suggest, "提交");
        assertEquals("请选择吐槽类型", lastToast());

        choose(suggest, 2);
        // The description is cleared after a type is chosen, so the description message is the
        // next one expected.
        type(suggest, R.id.suggessDetail, "");
        click(suggest, "提交");
        assertEquals("请输入问题描述", lastToast());

        type(suggest, R.id.suggessDetail, "戒指尺寸偏小");
        // A seven-digit number fails the phone check, the last check before sending.
        type(suggest, R.id.phoneNumber, "1380000");
        click(suggest, "提交");
        assertEquals("请输入正确的手机号码", lastToast());
        assertFalse(suggest.isFinishing());
    }
}
