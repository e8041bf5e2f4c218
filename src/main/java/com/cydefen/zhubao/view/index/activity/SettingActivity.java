/*
 * Settings screen with click handlers: one opens CompanySummaryActivity, one clears cached data
 * after a confirmation that shows the current cache size, and one logs the user out after
 * confirmation and closes the screen.
 */
package com.cydefen.zhubao.view.index.activity;

import android.content.Intent;
import android.view.View;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.util.SysCacheUtil;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.company.CompanySummaryActivity;

public class SettingActivity extends BaseTitleActivity {
    @Override
    protected void loadView() {
        super.loadView();
        setTitle("设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    public void toAboutUs(View view){
        startActivity(new Intent(getActivity(),CompanySummaryActivity.class));
    }

    /**
     * 清除所有app缓存
     * @param view
     */
    public void clearCache(View view){
        // The size is computed when the dialog opens; clearing runs only if the user confirms.
        PopupUtil.showComfirmDialog(this, "缓存共计" + SysCacheUtil.getTotalCacheSize(this)+"，确定清除缓存？", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                SysCacheUtil.clearAllCache(getActivity());
            }
        });
    }

    public void exitLogon(View view){
        PopupUtil.showComfirmDialog(this, "是否退出登录", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                // UserUtil.logout runs before finish, and nothing happens if the user cancels.
                UserUtil.logout(getActivity());
                finish();
            }
        });
    }
}
