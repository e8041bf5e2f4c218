/*
 * Shows the account balance above a three-tab pager of cash records, the tabs holding all, income
 * and expense entries. initView binds the views, loadView creates the presenter and builds the
 * pager, and initData fetches the balance through that presenter, so initData depends on loadView
 * having run first. Coming back from the withdraw screen with RESULT_OK fetches the balance again.
 */
package com.cydefen.zhubao.view.account.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.view.account.fragment.CashDetailFragment;
import com.cydefen.zhubao.view.base.BaseFragmentActivity;
import com.cydefen.zhubao.wedget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerActivity extends BaseFragmentActivity {

    private ViewPager viewPager;

    private ViewPagerIndicator viewPagerIndicator;

    private TextView restMoney;

    private PersonPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerIndicator = (ViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        restMoney = (TextView) findViewById(R.id.restMoney);
    }

    @Override
    protected void loadView() {
        super.loadView();
        presenter = new PersonPresenter(this);
        // Three tabs fit on screen at once, one for each entry built in initFragments.
        viewPagerIndicator.setVisibleTabCount(3);

        initFragments();
    }

    private void initFragments() {
        final List<Fragment> fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        final String[] titles = {"全部", "收入", "支出"};
        // Each filter value pairs with the title at the same index: -1 with all, 1 with income, 0
        // with expense. CashDetailAdapter shows isout 1 as a plus amount.
        int[] isouts = {-1, 1, 0};

        for (int i = 0; i < titles.length; i++) {
            fragments.add(CashDetailFragment.newInstance(isouts[i]));
            titleList.add(titles[i]);
        }

        viewPagerIndicator.setTabItemTitles(titleList);
        // With three pages, a limit of two keeps both other pages alive from any page, so no tab's
        // fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(2);
        // The adapter hands out the fragments already built in the list instead of creating them
        // on demand.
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
        // The indicator follows this pager and starts on the first tab.
        viewPagerIndicator.setViewPager(viewPager, 0);
    }


    @Override
    protected void initData() {
        super.initData();

        presenter.getMoneyInfo(new OnRequestListener<Double>() {
            @Override
            public void onRequestSuccess(Double object) {
                restMoney.setText("" + object);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }


    public void onFinish(View view) {
        finish();
    }


    public void toWithdraw(View view) {
        startActivityForResult(new Intent(this, WithdrawActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request that returns RESULT_OK triggers a refresh. WithdrawActivity sets it only
        // after a withdrawal succeeds, so the shown balance follows the deduction.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
