/*
 * Shows the user's orders as five swipeable tabs, each an OrdersFragment filtered by a status
 * code. loadView sets the title and the indicator, then initFragments builds the fragments and
 * gives the titles to the indicator. It then attaches a pager adapter and links the indicator to
 * the pager at the page taken from the launch Intent.
 */
package com.cydefen.zhubao.view.order.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.order.fragment.OrdersFragment;
import com.cydefen.zhubao.wedget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseTitleActivity {

    private ViewPager viewPager;
    private ViewPagerIndicator indicator;
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (ViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("全部订单");
        indicator.setVisibleTabCount(4);
        initFragments();
    }

    private void initFragments() {
        String titleList[] = new String[]{"全部订单", "待付款", "待发货", "待收货", "待评价"};
        // Paired by index with titleList, so both arrays must keep the same length and order; tab
        // i gets status[i].
        int[] status = new int[]{0, 2, 3, 4, 5};
        List<String> titles = new ArrayList<String>();
        fragments = new ArrayList<>();
        for (int i = 0; i < titleList.length; i++) {
            titles.add(titleList[i]);
            fragments.add(OrdersFragment.newInstance(status[i]));
        }
        indicator.setTabItemTitles(titles);
        // A limit equal to the tab count, 5, keeps every tab's fragment alive while swiping
        // instead of rebuilding it.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Opens on the "page" extra, or on the first tab when the extra is absent.
        indicator.setViewPager(viewPager, getIntent().getIntExtra("page", 0));

    }
}
