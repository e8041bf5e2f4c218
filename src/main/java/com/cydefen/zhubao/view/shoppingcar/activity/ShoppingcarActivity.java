/*
 * Hosts the shopping cart fragment in a frame layout and turns on its back button, so this screen
 * can be closed from the fragment's header.
 */
package com.cydefen.zhubao.view.shoppingcar.activity;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.FragmentUtil;
import com.cydefen.zhubao.view.base.BaseFragmentActivity;
import com.cydefen.zhubao.view.shoppingcar.fragment.ShoppingCarFragment;

public class ShoppingcarActivity extends BaseFragmentActivity {
    private ShoppingCarFragment mFragment;

    @Override
    protected void loadView() {
        super.loadView();
        mFragment = new ShoppingCarFragment();
        FragmentUtil fragmentUtil = new FragmentUtil(this, mFragment, R.id.frameContainer);
        // This must happen before the fragment builds its view, because loadView reads the flag
        // only once.
        mFragment.setLeftClickable();
        fragmentUtil.initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_frame_layout;
    }
}
