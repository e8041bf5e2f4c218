/*
 * Checkout screen for the cart lines identified by the "keys" extra. loadView registers a receiver
 * for the PAYSUCCESS broadcast and sets up the list adapter, the presenter, and the pay-type and
 * self-pickup listeners. initData needs those: it asks the presenter to turn keys into a deskey,
 * and showPayInfo uses that deskey to load the line items, addresses and totals. toSubmitOrder
 * sends the deskey, the chosen address id, payType, the remark and pickstore to handleOrderPay. A
 * PAYSUCCESS broadcast closes the screen, and onDestroy unregisters the receiver that loadView
 * registered.
 */
package com.cydefen.zhubao.view.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.BalanceDetail;
import com.cydefen.zhubao.pojo.OrderPresenter;
import com.cydefen.zhubao.pojo.ReceiveAddress;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.person.activity.AddressActivity;
import com.cydefen.zhubao.view.product.adapter.ShoppingBalanceAdapter;

public class ShoppingcarBalanceActivity extends BaseTitleActivity {

    private CheckBox        takeByMyself;
    private TextView        busAddress;
    private View            llBusAddress;
    private View            llRecvUser;
    private View            toAddRecv;
    private TextView        recvPhone;
    private TextView        recvName;
    private ShoppingBalanceAdapter adapter;
    private ListView        prodList;
    private TextView        totalMoney2;
    private TextView        totalMoney1;
    private TextView        deliveryMoney;
    private TextView        userRemark;
    private TextView        prodsPrice;
    private View            payByWx;
    private View            payByZfb;
    private TextView        locationDetail;
    private OrderPresenter  presenter;
    private ReceiveAddress  receiveAddress;
    /**
     * Set to 1 when the self-pickup box is checked and 0 otherwise; it is sent unchanged with the
     * order.
     */
    private int             pickstore      = 0;
    /**
     * 2 for the payByWx option and 1 for payByZfb; the default of 2 matches payByWx.
     */
    private int             payType        =2;
    private String          keys;
    /**
     * Returned by getDeskey for keys. Both the summary request and the order submission use it,
     * and it stays null until that request succeeds.
     */
    private String          deskey;
    private PaySuccessReceiver receiver;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        super.initView();
        takeByMyself    = (CheckBox) findViewById(R.id.takeByMyself);
        busAddress      = (TextView) findViewById(R.id.busAddress);
        llBusAddress    = findViewById(R.id.llBusAddress);
        llRecvUser      = findViewById(R.id.llRecvUser);
        toAddRecv       = findViewById(R.id.toAddRecv);
        recvPhone       = (TextView) findViewById(R.id.recvPhone);
        recvName        = (TextView) findViewById(R.id.recvName);
        prodList        = (ListView) findViewById(R.id.prodList);
        totalMoney2     = (TextView) findViewById(R.id.totalMoney2);
        totalMoney1     = (TextView) findViewById(R.id.totalMoney1);
        deliveryMoney   = (TextView) findViewById(R.id.deliveryMoney);
        userRemark      = (TextView) findViewById(R.id.userRemark);
        prodsPrice      = (TextView) findViewById(R.id.prodsPrice);
        payByWx         = findViewById(R.id.payByWx);
        payByZfb        = findViewById(R.id.payByZfb);
        locationDetail  = (TextView) findViewById(R.id.locationDetail);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("结算");
        receiver = new PaySuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAYSUCCESS");
        // Registered here and unregistered in onDestroy. The two must stay paired, or the receiver
        // leaks or unregistering throws.
        registerReceiver(receiver,intentFilter);
        keys = getIntent().getStringExtra("keys");
        adapter = new ShoppingBalanceAdapter(getActivity());
        prodList.setAdapter(adapter);
        presenter = new OrderPresenter(this);
        ((RadioGroup)findViewById(R.id.rgPayType)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id leaves payType unchanged.
                switch(checkedId) {
                    case R.id.payByWx:
                        payType = 2;
                        break;
                    case R.id.payByZfb:
                        payType = 1;
                        break;
                }
            }
        });
        takeByMyself.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the store address row and sets pickstore to 1; unchecking
                // hides the row and sets 0.
                llBusAddress.setVisibility(isChecked? View.VISIBLE: View.GONE);
                pickstore = isChecked? 1: 0;
            }
        });
    }

    public static Intent getStartIntent(Context context, String keys) {
        Intent intent = new Intent(context, ShoppingcarBalanceActivity.class);
        intent.putExtra("keys", keys);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void initData() {
        super.initData();
        // Two requests run in a chain: the deskey from this call feeds showPayInfo, so the summary
        // never loads if this call fails.
        presenter.getDeskey(keys, new OnRequestListener<String>(){
            @Override
            public void onRequestSuccess(String object) {
                showPayInfo(object);
                deskey = object;

            }
        });
    }

    private void showPayInfo(String deskey) {
        presenter.showPay(deskey, new OnRequestListener<BalanceDetail>() {
            @Override
            public void onRequestSuccess(BalanceDetail object) {
                adapter.setData(object.getMap().getPayVos());
                // The loop does not stop at a match, so when several addresses have isdefault 0
                // the last one wins.
                for (int i=0; i < object.getAddrs().size(); i++) {
                    ReceiveAddress address = object.getAddrs().get(i);
                    if (address.getIsdefault() == 0) {
                        receiveAddress = address;
                    }
                }
                // With no match the first address is used, or null for an empty list, which makes
                // loadAddress show the add-address prompt.
                if (receiveAddress ==null) {
                    receiveAddress = object.getAddrs().size() > 0? object.getAddrs().get(0): null;
                }
                loadAddress();

                totalMoney1.setText("￥" + object.getMap().getRealmoney());
                // Sums each line's goods money and delivery money; lines of 100 + 10 and 50 + 0
                // show ￥150.0 and ￥10.0. The top and bottom totals show the server's realmoney,
                // not these sums.
                double totalProdMoney = 0;
                double totalExpMoney=0;
                for (int i=0; i<object.getMap().getPayVos().size(); i++) {
                    BalanceDetail.MapBean.PayVosBean bean = object.getMap().getPayVos().get(i);
                    totalProdMoney += bean.getGoodmoney();
                    totalExpMoney += bean.getExpmoney();
                }
                busAddress.setText(object.getMap().getBusaddress());
                prodsPrice.setText("￥"+totalProdMoney);
                deliveryMoney.setText("￥"+totalExpMoney);
                totalMoney2.setText("￥" + object.getMap().getRealmoney());

            }
        });


    }

    /**
     * Shows the add-address prompt when receiveAddress is null. Otherwise it shows the receiver
     * block filled with the receiver's name, phone and address.
     */
    private void loadAddress(){
        if (receiveAddress == null) {
            toAddRecv.setVisibility(View.VISIBLE);
            llRecvUser.setVisibility(View.GONE);
        } else {
            toAddRecv.setVisibility(View.GONE);
            llRecvUser.setVisibility(View.VISIBLE);
            recvName.setText("收货人：" + receiveAddress.getName());
            recvPhone.setText(receiveAddress.getPhone());
            locationDetail.setText(receiveAddress.getAddress());
        }

    }

    public void toChooseAddress(View v) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("isChoose", true);
        // 0x247 is the request code that onActivityResult checks to recognise the address picker's
        // answer.
        startActivityForResult(intent, 0x247);
    }

    public void toSubmitOrder(View v) {
        // Without an address nothing is sent; the user only gets a toast.
        if (receiveAddress == null) {
            showToast("请选择收货地址");
        } else {
            // The order takes these lines out of the cart: the cart reloads on this result.
            setResult(RESULT_OK);
            presenter.handleOrderPay(deskey, receiveAddress.getId(), payType, userRemark.getText().toString(), pickstore);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x247) {
                // Replaces whatever address was picked earlier or chosen from the summary, then
                // redraws the address block.
                receiveAddress = (ReceiveAddress) data.getSerializableExtra("addressDetail");
                loadAddress();
            }
        }
    }

    /**
     * Ends checkout when a PAYSUCCESS broadcast arrives; the action check repeats the filter
     * registered in loadView.
     */
    private class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("PAYSUCCESS".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
