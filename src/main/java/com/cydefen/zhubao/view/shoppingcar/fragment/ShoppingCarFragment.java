/*
 * Shows the signed-in user's shopping cart as a paged pull-to-refresh list, where items can be
 * selected for checkout or deletion. initView binds the widgets. loadView wires the presenter,
 * adapter and listeners, and initData fetches one page through ShoppingCarPresenter into
 * ShoppingCarAdapter. The adapter reports the running total back through a listener. The page
 * counter and the editing flag are shared by the refresh callbacks, the button handler and
 * onActivityResult, and each action that changes the cart resets page to 1 before reloading.
 */
package com.cydefen.zhubao.view.shoppingcar.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.listener.OnTotalMoneyChangeListener;
import com.cydefen.zhubao.pojo.Shoppingcar;
import com.cydefen.zhubao.presenter.ShoppingCarPresenter;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.view.adapter.shoppingcar.ShoppingCarAdapter;
import com.cydefen.zhubao.view.base.BaseFragment;
import com.cydefen.zhubao.view.order.activity.ShoppingcarBalanceActivity;
import com.cydefen.zhubao.view.person.activity.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Locale;

public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener {

    private ImageView leftImg;
    private View llLeft, llRight;
    private TextView sumPrice, btnBalance;
    private ShoppingCarPresenter presenter;
    private CheckBox selectAll;
    private ShoppingCarAdapter adapter;
    private PullToRefreshListView shopCardList;
    /**
     * The next page to request. It starts at 1, advances only after a successful load, and is
     * reset to 1 before any full reload.
     */
    private int page = 1;
    /**
     * When true, the bottom button deletes the checked items instead of opening checkout.
     */
    private boolean isEditing = false;
    private TextView rightText;
    private View topView;
    /**
     * Set by setLeftClickable before the view loads; it enables the back arrow that finishes the
     * hosting activity.
     */
    private boolean showLeft=false;


    @Override
    protected void loadView(final View view) {
        // Relies on initView having run first, since shopCardList, selectAll and the other widgets
        // used below are assigned there.
        super.loadView(view);
        // Kept so the click and result handlers, which receive no root view, can call initData
        // later.
        topView = view;
        presenter = new ShoppingCarPresenter(this);
        adapter = new ShoppingCarAdapter(getActivity(), presenter);
        shopCardList.setAdapter(adapter);
        shopCardList.setMode(PullToRefreshBase.Mode.BOTH);
        shopCardList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes the success callback replace the list rather than
                // append to it.
                page = 1;
                initData(view);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reuses the current page, which already points one past the last loaded
                // page; for example, after the first load it is 2.
                initData(view);
            }
        });
        adapter.setOnTotalMoneyChangeListener(new OnTotalMoneyChangeListener() {
            @Override
            public void onTotalMoneyChange(final double totalMoney) {
                // Formats with two decimals in the device locale, so 12.5 becomes 12.50.
                sumPrice.setText(String.format(Locale.getDefault(), "%.2f", totalMoney));
            }
        });
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                adapter.changeAllSelected(isChecked);
            }
        });
        llRight.setOnClickListener(this);
        btnBalance.setOnClickListener(this);
        if (showLeft){
            leftImg.setImageResource(R.mipmap.back);
            llLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        // Without a login nothing is requested, but the refresh indicator is still stopped so the
        // list does not stay in its loading state.
        if (UserUtil.isUserLogin(getActivity())) {
            presenter.requestShoppingCar(page, new OnRequestListener<List<Shoppingcar>>() {
                @Override
                public void onRequestSuccess(List<Shoppingcar> object) {
                    if (page == 1) {
                        // An empty first page clears the total label to 0.00 explicitly.
                        if (object.size() == 0)
                            sumPrice.setText("0.00");
                        adapter.setData(object);
                    } else {
                        adapter.addData(object);
                    }
                    shopCardList.onRefreshComplete();
                    // Incremented only after the data is applied, so a failed request leaves page
                    // unchanged and the next pull-up asks for the same page again.
                    page++;
                }

                @Override
                public void onRequestFailed(String errorReason) {
                    super.onRequestFailed(errorReason);
                    shopCardList.onRefreshComplete();
                }
            });
        } else {
            shopCardList.onRefreshComplete();
        }

    }

    public void setLeftClickable(){
        showLeft=true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        llLeft = view.findViewById(R.id.llLeft);
        leftImg = (ImageView) view.findViewById(R.id.leftImg);
        sumPrice = (TextView) view.findViewById(R.id.sumPrice);
        btnBalance = (TextView) view.findViewById(R.id.btnBalance);
        selectAll = (CheckBox) view.findViewById(R.id.selectAll);
        shopCardList = (PullToRefreshListView) view.findViewById(R.id.shopCardList);
        llRight = view.findViewById(R.id.llRight);
        rightText = (TextView) view.findViewById(R.id.rightText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRight:
                // Toggles between edit mode and checkout mode, relabelling both the header text
                // and the bottom button.
                isEditing = !isEditing;
                rightText.setText(isEditing ? "完成" : "编辑");
                btnBalance.setText(isEditing ? "删除" : "去结算");
                break;
            case R.id.btnBalance:
                // A guest is sent to the login screen, and onActivityResult reloads the cart when
                // that screen returns RESULT_OK.
                if (!UserUtil.isUserLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0x222);
                    return;
                }
                String ids = adapter.getChechedIds();
                // A null or empty result from getChechedIds stops here with a prompt to pick
                // items.
                if (TextUtils.isEmpty(ids)) {
                    showToast("请选择要操作的商品");
                    return;
                }
                if (isEditing) {
                    presenter.deleteShoppingCar(ids, new OnRequestListener() {
                        @Override
                        public void onRequestSuccess(Object object) {
                            // After a delete, the list is rebuilt from page 1 so the removed rows
                            // disappear.
                            page = 1;
                            initData(topView);
                        }
                    });
                } else {
                    startActivityForResult(ShoppingcarBalanceActivity.getStartIntent(getActivity(), ids), 0x244);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are not checked, so a successful return from either login or checkout
        // reloads the cart from the first page.
        if (resultCode == getActivity().RESULT_OK) {
            page = 1;
            initData(topView);
        }
    }

}
