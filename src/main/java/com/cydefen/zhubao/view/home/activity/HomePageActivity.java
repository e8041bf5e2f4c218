/*
 * Hosts the four main tabs (home, classify, shopping car and mine) and checks once for a newer app
 * version. loadView builds the fragment list and hands it to FragmentUtil. It then maps each
 * RadioGroup button to a fragment by index, so the order in initFragments must match the switch
 * cases. The first time the window gains focus, IndexPresenter fetches the latest version. On
 * success, the update confirmation dialog is shown with the version's remark and url.
 */
package com.cydefen.zhubao.view.home.activity;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Version;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.FragmentUtil;
import com.cydefen.zhubao.util.UpdateUtil;
import com.cydefen.zhubao.view.base.BaseFragmentActivity;
import com.cydefen.zhubao.view.classify.fragment.ClassifyFragment;
import com.cydefen.zhubao.view.home.fragment.HomePageFragment;
import com.cydefen.zhubao.view.mine.fragment.MineFragment;
import com.cydefen.zhubao.view.shoppingcar.fragment.ShoppingCarFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseFragmentActivity {

    private RadioGroup frameType;
    private FragmentUtil fragmentUtil;
    /**
     * The fragments are held at positions 0 to 3 in the order initFragments adds them, and the tab
     * switch relies on those positions.
     */
    private List<Fragment> fragments;
    private IndexPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        frameType = (RadioGroup) findViewById(R.id.frameType);
    }

    @Override
    protected void loadView() {
        super.loadView();
        initFragments();
        // The presenter is created here, before onWindowFocusChanged can use it for the version
        // check.
        presenter = new IndexPresenter(this);
        frameType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // A checked id that matches no case switches nothing, and the current fragment
                // stays shown.
                switch (checkedId) {
                    case R.id.homepage:
                        fragmentUtil.switchFragment(fragments.get(0));
                        break;
                    case R.id.classify:
                        fragmentUtil.switchFragment(fragments.get(1));
                        break;
                    case R.id.shopcar:
                        fragmentUtil.switchFragment(fragments.get(2));
                        break;
                    case R.id.mine:
                        fragmentUtil.switchFragment(fragments.get(3));
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepage;
    }

    /**
     * Makes the version check run only on the first focus gain, not each time the window gets
     * focus back, for example after a dialog closes.
     */
    private boolean firstComing = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && firstComing) {
            firstComing = false;
            presenter.getLastVersion(new OnRequestListener<Version>() {
                @Override
                public void onRequestSuccess(Version object) {
                    // Only success is overridden here, so a failed check is left to the listener's
                    // own onRequestFailed.
                    UpdateUtil.showComfirmUpdateDialog(HomePageActivity.this, object.getRemark(), object.getUrl());
                }
            });
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomePageFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new ShoppingCarFragment());
        fragments.add(new MineFragment());
        // FragmentUtil receives the list and the frameLayout container id. initView is called
        // straight after construction, before any tab change can reach switchFragment.
        fragmentUtil = new FragmentUtil(this, fragments, R.id.frameLayout);
        fragmentUtil.initView();
    }
}
