package com.cydefen.zhubao.order;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.person.Screens;
import com.cydefen.zhubao.view.order.activity.OrdersActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test-side steps for the cart and order screens: customers, cart lines and orders made at the stand-in, lists. */
public final class Shop {
    private Shop() {
    }

    /** A new user, logged in, with one address; returns the user's id. */
    public static int newCustomer() throws Exception {
        int cid = AppTestBase.login(Screens.newUser(""), "123456").getId();
        AppTestBase.read("http://api.example/addReceivedAddr?cid=" + cid
                + "&name=Li&phone=13900000000&proid=440000&cityid=440100&areaid=440106&address=1");
        return cid;
    }

    /** Adds a cart line as the spec popup does (sname: the chosen option ids). */
    public static void addToCart(int cid, int pid, String sname) throws Exception {
        AppTestBase.get("/addShoppingCat?cid=" + cid + "&pid=" + pid + "&sname=" + sname + "&qty=1&lettering=");
    }

    /** The user's cart as the stand-in holds it: shops with their lines (cars). */
    public static JSONArray cart(int cid) {
        return (JSONArray) AppTestBase.data("/customer/BuyUser_shopping_cart?page=1&cid=" + cid);
    }

    /** The first page of the user's orders at a status (0: all), as the stand-in holds them. */
    public static JSONArray ordersAt(int cid, int status) {
        return ((JSONObject) AppTestBase.data("/customer/BuyUser_order?page=1&cid=" + cid
                + (status == 0 ? "" : "&orderstatus=" + status)))
                .getJSONObject("pageInfo").getJSONArray("list");
    }

    /** Orders the whole cart as the cart checkout does, left unpaid. */
    public static void order(int cid, int paytype) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Object shop : cart(cid)) {
            for (Object line : ((JSONObject) shop).getJSONArray("cars")) {
                ids.add(((JSONObject) line).getString("id"));
            }
        }
        String key = JSON.parseObject(AppTestBase.get("/order/getDeskey?keys=" + String.join(",", ids))).getString("data");
        int addrid = JSON.parseObject(AppTestBase.read("http://api.example/queryMyReceivedAddr?cid=" + cid))
                .getJSONArray("data").getJSONObject(0).getIntValue("id");
        AppTestBase.get("/order/handleOrderpay?cid=" + cid + "&keys=" + key + "&addrid=" + addrid
                + "&pickstore=0&paytype=" + paytype + "&remarkList=");
    }

    /** OrdersActivity opened on a tab, as the Mine tab opens it. */
    public static OrdersActivity orders(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class).putExtra("page", page);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
        // every tab's answer closes PopupUtil's one popup: let them all come before a dialog opens
        AppTestBase.settle();
        return orders;
    }

    /** The order list of a tab of OrdersActivity. */
    public static ListView tab(OrdersActivity orders, int page) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        return list(((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView(), R.id.listView);
    }

    public static ListView list(View view, int id) {
        return ((PullToRefreshListView) view.findViewById(id)).getRefreshableView();
    }

    /** Row i of a list, once it shows. */
    public static View row(ListView list, int i) {
        AppTestBase.waitFor(() -> AppTestBase.rows(list) > i);
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }
}
