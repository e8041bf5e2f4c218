/*
 * Drives the "mine" screen: the header shows the logged-in user's avatar and nickname, badges show
 * per-status order counts, and taps open order lists, profile, settings and other pages. initView
 * caches the views and loadView creates the presenter and registers this fragment as the click
 * listener; onStart uses both. Each onStart checks the login state again: a logged-in user
 * triggers two presenter requests that fill the header and badges, while a logged-out user sees
 * the defaults. Destinations that need a login go through startActivityForResult, and a RESULT_OK
 * result calls initData on the saved root view.
 */
package com.cydefen.zhubao.view.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.OrderCountBean;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.account.activity.AccountManagerActivity;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.cydefen.zhubao.view.collect.activity.MineCollectActivity;
import com.cydefen.zhubao.view.company.CompanySummaryActivity;
import com.cydefen.zhubao.view.index.ProblemActivity;
import com.cydefen.zhubao.view.index.activity.SettingActivity;
import com.cydefen.zhubao.view.index.activity.SuggestActivity;
import com.cydefen.zhubao.view.information.activity.InformationActivity;
import com.cydefen.zhubao.view.mineteam.activity.MineTeamActivity;
import com.cydefen.zhubao.view.order.activity.OrdersActivity;
import com.cydefen.zhubao.view.person.activity.LoginActivity;
import com.cydefen.zhubao.view.person.activity.PersonDataActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Badge counts on the four order-status entries; each badge is hidden when its count is zero.
     */
    private TextView completeNum;
    private TextView unRecvNum;
    private TextView unSendNum;
    private TextView unPayNum;
    private PersonPresenter presenter;
    private View suggest;
    private View information;
    private View company;
    private View mineCollect;
    private View setting;
    private View mineTeam;
    private View helpCenter;
    private ImageView userHead;
    /**
     * The root view is saved in initView so that onActivityResult can pass it to initData.
     */
    private View topView;
    private View toUser;
    private TextView userName;
    /**
     * Clickable order entries; each one opens OrdersActivity at a different page.
     */
    private View complete;
    private View unRecv;
    private View unSend;
    private View unPay;
    private View allOrders;

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every onStart, so returning from a login or logout screen updates the header
        // and badges.
        if (UserUtil.isUserLogin(getActivity())) {
            // Only the success callback is overridden, so a failed request leaves the header as it
            // was.
            presenter.personalcenter(new OnRequestListener<User>() {
                @Override
                public void onRequestSuccess(User object) {
                    ImageUtil.loadImg(getActivity(), userHead, object.getHeadurl());
                    userName.setText(object.getNickname());
                }
            });
            // Pairings: dfk drives unPayNum, dfh drives unSendNum, ywc drives completeNum and yfh
            // drives unRecvNum. For example, dfk 3 makes unPayNum visible with the text "3", and
            // dfk 0 hides it.
            presenter.getOrderNumByType(new OnRequestListener<OrderCountBean>() {
                @Override
                public void onRequestSuccess(OrderCountBean object) {
                    unPayNum.setVisibility(object.getDfk() == 0 ? View.GONE : View.VISIBLE);
                    // Appending "" turns the number into text; passing a bare int to setText would
                    // be read as a string resource id.
                    unPayNum.setText(object.getDfk() + "");
                    unSendNum.setVisibility(object.getDfh() == 0 ? View.GONE : View.VISIBLE);
                    unSendNum.setText(object.getDfh() + "");
                    completeNum.setVisibility(object.getYwc() == 0 ? View.GONE : View.VISIBLE);
                    completeNum.setText(object.getYwc() + "");
                    unRecvNum.setVisibility(object.getYfh() == 0 ? View.GONE : View.VISIBLE);
                    unRecvNum.setText(object.getYfh() + "");
                }
            });
        }else{
            // Logged out: the header is reset and the previous user's order badges are hidden.
            userHead.setImageResource(R.mipmap.default_head);
            userName.setText("登录/注册");
            unPayNum.setVisibility(View.GONE);
            unSendNum.setVisibility(View.GONE);
            completeNum.setVisibility(View.GONE);
            unRecvNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        topView = rootView;
        completeNum = (TextView) rootView.findViewById(R.id.completeNum);
        unRecvNum = (TextView) rootView.findViewById(R.id.unRecvNum);
        unSendNum = (TextView) rootView.findViewById(R.id.unSendNum);
        unPayNum = (TextView) rootView.findViewById(R.id.unPayNum);
        userHead = (ImageView) rootView.findViewById(R.id.userHead);
        setting = rootView.findViewById(R.id.setting);
        mineTeam = rootView.findViewById(R.id.mineTeam);
        helpCenter = rootView.findViewById(R.id.helpCenter);
        suggest = rootView.findViewById(R.id.suggest);
        information = rootView.findViewById(R.id.information);
        mineCollect = rootView.findViewById(R.id.mineCollect);
        company = rootView.findViewById(R.id.company);
        complete = rootView.findViewById(R.id.complete);
        unRecv = rootView.findViewById(R.id.unRecv);
        unSend = rootView.findViewById(R.id.unSend);
        unPay = rootView.findViewById(R.id.unPay);
        allOrders = rootView.findViewById(R.id.allOrders);
        toUser = rootView.findViewById(R.id.toUser);
        userName = (TextView) rootView.findViewById(R.id.userName);
    }

    @Override
    protected void loadView(View rootView) {
        super.loadView(rootView);
        // The presenter is created here, and both onStart requests depend on it.
        presenter = new PersonPresenter(this);
        suggest.setOnClickListener(this);
        company.setOnClickListener(this);
        information.setOnClickListener(this);
        mineCollect.setOnClickListener(this);
        toUser.setOnClickListener(this);
        allOrders.setOnClickListener(this);
        unPay.setOnClickListener(this);
        unSend.setOnClickListener(this);
        unRecv.setOnClickListener(this);
        complete.setOnClickListener(this);
        mineTeam.setOnClickListener(this);
        setting.setOnClickListener(this);
        helpCenter.setOnClickListener(this);
        // accountManager is not kept in a field because it is only needed to attach the listener.
        rootView.findViewById(R.id.accountManager).setOnClickListener(this);
    }

    @Override
    protected void initData(View rootView) {
        // Only delegates to the base class; onActivityResult relies on this method to react to a
        // returned result.
        super.initData(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        // Built before the switch for the five order cases; the other cases ignore it.
        Intent intent = new Intent(getActivity(), OrdersActivity.class);
        // The page extra picks the starting tab of OrdersActivity: 0 for all orders, 1 unpaid, 2
        // unsent, 3 unreceived and 4 complete, matching the buttons.
        switch (v.getId()) {
            case R.id.toUser:
                // Login-gated destinations switch to LoginActivity when no user is logged in.
                // Every gated case uses request code 546, and onActivityResult does not check that
                // code.
                Intent intentUser = new Intent(getActivity(), UserUtil.isUserLogin(getActivity()) ? PersonDataActivity.class : LoginActivity.class);
                startActivityForResult(intentUser, 546);
                break;
            case R.id.accountManager:
                Intent intentAccount = new Intent(getActivity(), UserUtil.isUserLogin(getActivity()) ? AccountManagerActivity.class : LoginActivity.class);
                startActivityForResult(intentAccount, 546);
                break;
            case R.id.allOrders:
                //全部订单
                intent.putExtra("page", 0);
                startActivity(intent);
                break;
            case R.id.unPay:
                //待付款
                intent.putExtra("page", 1);
                startActivity(intent);
                break;
            case R.id.unSend:
                //待发货
                intent.putExtra("page", 2);
                startActivity(intent);
                break;
            case R.id.unRecv:
                //待收货
                intent.putExtra("page", 3);
                startActivity(intent);
                break;
            case R.id.complete:
                //已完成
                intent.putExtra("page", 4);
                startActivity(intent);
                break;
            case R.id.setting:
                // Settings, information, help and company pages open without a login check and
                // through startActivity, so no result comes back from them.
                Intent intentSetting = new Intent(getActivity(), SettingActivity.class);
                startActivity(intentSetting);
                break;
            case R.id.suggest:
                Intent intentSuggest = new Intent(getActivity(), UserUtil.isUserLogin(getActivity()) ? SuggestActivity.class : LoginActivity.class);
                startActivityForResult(intentSuggest, 546);
                break;
            case R.id.information:
                Intent intentInformation = new Intent(getActivity(), InformationActivity.class);
                startActivity(intentInformation);
                break;
            case R.id.mineTeam:
                Intent intentTeam = new Intent(getActivity(), UserUtil.isUserLogin(getActivity()) ? MineTeamActivity.class : LoginActivity.class);
                startActivityForResult(intentTeam, 546);
                break;
            case R.id.helpCenter:
                Intent intentProblem = new Intent(getActivity(), ProblemActivity.class);
                startActivity(intentProblem);
                break;
            case R.id.company:
                Intent intentCompany = new Intent(getActivity(), CompanySummaryActivity.class);
                startActivity(intentCompany);
                break;
            case R.id.mineCollect:
                Intent collectIntent = new Intent(getActivity(), UserUtil.isUserLogin(getActivity()) ? MineCollectActivity.class : LoginActivity.class);
                startActivityForResult(collectIntent, 546);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers initData, whatever the request code; other result codes, such as
        // a cancelled login, do nothing here. RESULT_OK is the static Activity constant, read here
        // through the instance.
        if (resultCode == getActivity().RESULT_OK) {
            initData(topView);
        }
    }
}
