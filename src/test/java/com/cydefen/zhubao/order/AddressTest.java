/*
 * Tests the address book opened in choose mode, as checkouts open it with isChoose set to true,
 * and adding an address. One test gives a new customer a second address through the API, moves the
 * default to it, deletes the first address, and taps the remaining row to return it as the result.
 * The other test adds an address, picks the region by dragging the province wheel, and feeds the
 * result back so the book reloads with two rows. row() comes from this package's Shop.
 */
package com.cydefen.zhubao.order;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.ReceiveAddress;
import com.cydefen.zhubao.view.person.activity.AddAddressActivity;
import com.cydefen.zhubao.view.person.activity.AddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.cydefen.zhubao.order.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book in the checkouts' choose mode, and a new address with the region picker. */
public class AddressTest extends AppTestBase {

    /** AddressActivity as the checkouts start it. */
    private static AddressActivity chooser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("isChoose", true);
        return Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
    }

    private static boolean isDefault(ListView list, int i) {
        return ((CheckBox) row(list, i).findViewById(R.id.isDefault)).isChecked();
    }

    @Test
    public void chooseModeSetsTheDefaultDeletesAndReturnsTheChosenAddress() throws Exception {
        int cid = Shop.newCustomer();
        // The customer then has two addresses, with row 0 as the default and this one not, as the
        // next asserts expect.
        read("http://api.example/addReceivedAddr?cid=" + cid
                + "&name=Wang&phone=13900000001&proid=110000&cityid=110100&areaid=110101&address=2");
        AddressActivity addresses = chooser();
        ListView list = addresses.findViewById(R.id.listView);
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        row(list, 1).findViewById(R.id.isDefault).performClick();
        // Setting row 1 as default must clear row 0's flag, so only one address is ever marked
        // default.
        waitFor(() -> !isDefault(list, 0) && isDefault(list, 1));

        row(list, 0).findViewById(R.id.delBtn).performClick();
        assertEquals("确认删除该收货地址？", confirmDialog());
        // After deleting row 0 only the added address remains, which is why tapping row 0 returns
        // "Wang".
        waitFor(() -> "删除地址成功".equals(lastToast()) && rows(list) == 1);
        row(list, 0).performClick();
        // In choose mode a row tap sets RESULT_OK with the address as the serializable extra
        // addressDetail, then finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        ReceiveAddress chosen = (ReceiveAddress) shadowOf(addresses).getResultIntent().getSerializableExtra("addressDetail");
        assertEquals("Wang", chosen.getName());
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void newAddressTakesTheRegionPickedOnTheWheels() throws Exception {
        Shop.newCustomer();
        AddressActivity addresses = chooser();
        ListView list = addresses.findViewById(R.id.listView);
        row(list, 0);
        click(addresses, "添加收货地址");
        Intent toAdd = started(addresses);
        AddAddressActivity add = open(toAdd);
        type(add, R.id.et_receiver, "Zhao");
        type(add, R.id.et_phone, "13900000002");
        type(add, R.id.et_address_detail, "天河路3号");
        click(add, "所在地区");
        // Dragging the province wheel up by two items changes the province; the confirmed labels
        // are expected to show it along with the city and area the other wheels then hold.
        drag(popup(R.id.provinceWheel).findViewById(R.id.provinceWheel), 2);
        click(popup(), "确定");
        assertEquals("广东省", text(add, R.id.tv_province));
        assertEquals("广州市", text(add, R.id.tv_city));
        assertEquals("荔湾区", text(add, R.id.tv_area));
        click(add, "保存");
        assertEquals("添加收货地址成功", confirmDialog());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric passes no result between activities, so the add screen's result is handed to
        // the book by hand, and the book reloads to two rows.
        shadowOf(addresses).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor(() -> rows(list) == 2);
        // The location line joins province, city, area and the typed detail with single spaces.
        assertEquals("广东省 广州市 荔湾区 天河路3号", text(row(list, 1), R.id.userLocation));
    }

    /** Drags a wheel up by the given number of items, as a finger does. */
    private static void drag(View wheel, int items) {
        // The item height is 40 dp converted to pixels; at density 1 that is 40 px, so two items
        // move the up event from y 300 to 220.
        float item = 40 * wheel.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Only a down and an up are sent, both stamped with the same time and at x 10; the up lies
        // items × item pixels above the down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300 - items * item, 0));
    }
}
