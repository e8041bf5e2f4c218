/*
 * Tabbed category screen. Once the view is built, it asks the presenter for all top-level
 * categories. On success it creates one product-grid page per category, labels the indicator with
 * the category names and links the indicator to a ViewPager that starts on the first tab. initView
 * must find both widgets and loadView must create the presenter before initData sends the request,
 * and the base fragment's hook order ensures this.
 */
package com.cydefen.zhubao.view.classify.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Classify;
import com.cydefen.zhubao.presenter.ClassifyPresenter;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.cydefen.zhubao.wedget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

    private ViewPagerIndicator classifyList;
    private ViewPager  viewPager;

    /**
     * Parallel lists: the title at index i belongs to the page at index i.
     */
    private List<Fragment> fragments;
    private  List<String>  titles;

    private  ClassifyPresenter  presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void loadView(View view) {
        super.loadView(view);
        presenter=new ClassifyPresenter(this);
    }
    @Override
    protected void initData(View view) {
        super.initData(view);
      presenter.selectAllClassifyFirst(new OnRequestListener<List<Classify>>() {
          @Override
          public void onRequestSuccess(List<Classify> object) {
            initFragments(object);
          }
      });

    }

    /**
     * Both lists are rebuilt from scratch, so a second successful response replaces the pages
     * instead of appending to them.
     */
    private  void initFragments(List<Classify>  classifies){
         fragments=new ArrayList<>();
        titles=new ArrayList<>();
        for(int  i=0;i<classifies.size();i++){
            Classify  classify=classifies.get(i);
            titles.add(classify.getName());
            fragments.add(ClassifyProdFragment.newInstance(classify.getId()));
        }
        classifyList.setTabItemTitles(titles);
        // A limit of size minus one keeps every other page alive, so no page is destroyed and
        // reloaded while swiping.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        classifyList.setViewPager(viewPager,0);

    }



    @Override
    protected void initView(View view) {
        super.initView(view);
        viewPager=(ViewPager)view.findViewById(R.id.viewPager);
        classifyList=(ViewPagerIndicator)view.findViewById(R.id.classifyList);
    }

}
