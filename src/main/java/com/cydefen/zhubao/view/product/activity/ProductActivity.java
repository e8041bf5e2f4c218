/*
 * Shows a titled, tabbed product listing for one top-level category. Four ProductFragment pages,
 * each built with a sort type and the category id from the intent, sit in a ViewPager whose tabs
 * are drawn by a ViewPagerIndicator. getStartIntent writes the two extras that loadView reads
 * back, and initFragments builds all the pages up front.
 */
package com.cydefen.zhubao.view.product.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.product.fragment.ProductFragment;
import com.cydefen.zhubao.wedget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseTitleActivity {


    private int bigclassify;
    private String title;
    private ViewPagerIndicator viewPagerIndicator;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected void initView() {
        super.initView();
        viewPagerIndicator= (ViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        viewPager= (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void loadView() {
        super.loadView();
        title=getIntent().getStringExtra("title");
        bigclassify=getIntent().getIntExtra("bigclassify",0);
        setTitle(title);
        initFragments();
    }

    /**
     * The keys "bigclassify" and "title" must match those read in loadView; a missing category
     * falls back to 0 there.
     */
    public static Intent getStartIntent(Context context,int bigclassify,String title){
        Intent intent=new Intent(context,ProductActivity.class);
        intent.putExtra("bigclassify",bigclassify);
        intent.putExtra("title",title);
        return intent;
    }

    private void initFragments() {
        fragments=new ArrayList<>();
        String [] titleArray=new String[]{"新款","销量","人气","价格"};
        // Tab i gets type i, so titleArray and typeArray must keep the same length and order.
        int [] typeArray=new int[]{0,1,2,3};
        List<String> titleList=new ArrayList<>();
        for(int i=0;i<titleArray.length;i++){
            titleList.add(titleArray[i]);
            fragments.add(ProductFragment.newInstance(typeArray[i],bigclassify));
        }
        viewPagerIndicator.setTabItemTitles(titleList);
        // With four pages the limit is 3, which keeps every fragment alive so switching tabs does
        // not recreate them.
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
        // Binds the tabs to the pager and starts on the first tab, position 0.
        viewPagerIndicator.setViewPager(viewPager,0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }
}
