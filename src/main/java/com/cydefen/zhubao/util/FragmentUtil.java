/*
 * Adds a fixed set of fragments to one container and switches between them by hiding and showing
 * rather than replacing, so each fragment stays attached while hidden. initView must run once
 * before switchFragment, because it sets currentFragment and adds the fragments that switching
 * shows.
 */
package com.cydefen.zhubao.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentUtil{
     // 控制多个fragment的切换
    private FragmentManager fragmentManager;
    private FragmentActivity fragmentActivity;//获得当前activity
    private FragmentTransaction fragmentTransaction;   //对fragement进行处理
    private Fragment currentFragment;   //当前显示的fragment
    /**
     * View id of the container every fragment is added to.
     */
    private int container;
    private List<Fragment> fragments;   //存放相关的fragemtn
    public FragmentUtil(FragmentActivity fragmentActivity,   List<Fragment> fragments ,int container) {

        init(fragmentActivity,fragments,container);
    }
    public FragmentUtil(FragmentActivity fragmentActivity,Fragment fragment,int container){
        fragments =new ArrayList<>();
        fragments.add(fragment);
        init(fragmentActivity,fragments,container);
    }
    /**
     * These constructors take a FragmentManager directly and leave fragmentActivity unset; only
     * the manager is used after construction.
     */
    public FragmentUtil(FragmentManager fM,Fragment fragment,int container){
        this.container=container;
        this.fragmentManager=fM;
        fragments =new ArrayList<>();
        fragments.add(fragment);
    }
    public FragmentUtil(FragmentManager fM,List<Fragment> fragments,int container){
        this.container=container;
        this.fragmentManager=fM;
        this.fragments =fragments;
    }
    private void init(FragmentActivity fragmentActivity,  List<Fragment> fragments ,int container){
        this.container = container;
        this.fragmentActivity=fragmentActivity;
        this.fragments =fragments;
        fragmentManager = fragmentActivity.getSupportFragmentManager();

    }

    /**
     * Adds everything in one transaction and shows only the first fragment. With an empty list it
     * commits nothing, and currentFragment stays null.
     */
    public void initView() {   // 添加全部fragment，只显示第一个
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            fragmentTransaction.add(container, fragments.get( i ));
            if (i != 0) {
                fragmentTransaction.hide(fragments.get( i ));
            }else{
                currentFragment = fragments.get( 0 );
                fragmentTransaction.show(fragments.get( i ));
            }
        }

        fragmentTransaction.commit();
    }

    /**
     * goToFragment must already have been added by initView. The hide and the show are committed
     * together, so the switch happens in a single transaction.
     */
    public void switchFragment(Fragment goToFragment) {//切换fragment
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.show(goToFragment);
        currentFragment = goToFragment;
        fragmentTransaction.commit();
    }
}
