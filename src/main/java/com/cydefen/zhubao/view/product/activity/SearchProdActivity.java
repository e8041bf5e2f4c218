/*
 * Shows search results for the query in the "key" intent extra as three swipeable tabs, each a
 * SearchProdFragment built with the same query and a different sort type (1, 2, 3). initView looks
 * up the indicator and pager that loadView and initFragments then configure, so it has to run
 * before loadView. initFragments fills the fragment list, gives the titles to the indicator, sets
 * the pager's adapter and then binds the indicator to the pager on the first tab.
 */
package com.cydefen.zhubao.view.product.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.product.fragment.SearchProdFragment;
import com.cydefen.zhubao.wedget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchProdActivity extends BaseTitleActivity {
    private ViewPagerIndicator viewPagerIndicator;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected void initView() {
        super.initView();
        viewPagerIndicator = (ViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("搜索结果");
        viewPagerIndicator.setVisibleTabCount(3);
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Titles and type codes are matched by index, so both arrays must keep the same length and
        // order.
        String[] titleArray = new String[]{"销量","价格","评论数量"};
        int[] typeArray = new int[]{1,2,3};
        List<String> titleList = new ArrayList<>();
        for(int i=0;i<titleArray.length;i++){
            titleList.add(titleArray[i]);
            fragments.add(SearchProdFragment.newInstance(typeArray[i],getIntent().getStringExtra("key")));
        }
        viewPagerIndicator.setTabItemTitles(titleList);
        // With three pages the limit is 2, so every tab stays loaded while swiping.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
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

        viewPagerIndicator.setViewPager(viewPager, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }
}
