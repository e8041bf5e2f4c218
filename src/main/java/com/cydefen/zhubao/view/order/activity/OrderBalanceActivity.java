/*
 * Runs checkout for one product bought directly. The start intent carries product id, detail id,
 * lettering and spec id; loadView registers a payment-success receiver and wires the pickup
 * checkbox and payment radio group; initData fetches the priced order from ProductPresenter. The
 * reply becomes one list row plus the price, delivery and total labels, and it supplies the
 * default address, which AddressActivity can replace. Submitting hands the address, payment type,
 * remark, spec id, quantity, pickup flag and lettering to OrderPresenter, and a PAYSUCCESS
 * broadcast closes the screen.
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
import com.cydefen.zhubao.pojo.OrderBalanceBean;
import com.cydefen.zhubao.pojo.OrderPresenter;
import com.cydefen.zhubao.pojo.ReceiveAddress;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.person.activity.AddressActivity;
import com.cydefen.zhubao.view.product.adapter.BalanceProductAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 只用于商品立即购买的结算处
 */
public class OrderBalanceActivity extends BaseTitleActivity {

private TextView totalMoney1,totalMoney2,prodsPrice,deliveryMoney;

private ListView prodList;
private View llRecvUser,payByWx,payByZfb;
private View llBusAddress;
private CheckBox takeByMyself;
private TextView takeDesc,busAddress,recvName,recvPhone,userRemark,locationDetail;
private View toAddRecv;


private BalanceProductAdapter adapter;

/**
 * Payment code sent with the order; it starts at 2, the value the rgPayType listener assigns for
 * payByWx, and becomes 1 for payByZfb.
 */
private int payType = 2;
private int specid,pid;
private String detailid;
private PaySuccessReceiver receiver;
        private ProductPresenter productPresenter;
private OrderPresenter orderPresenter;
/**
 * Pickup flag passed to handleOrderPayOnce: 1 while takeByMyself is checked, 0 otherwise.
 */
private int pickstore = 0; // 是否自取


@Override
protected int getLayoutId() {
        return R.layout.activity_balance;
        }


@Override
protected void initView() {
        super.initView();
        takeByMyself = (CheckBox) findViewById(R.id.takeByMyself);
        takeDesc = (TextView) findViewById(R.id.takeDesc);
        busAddress = (TextView) findViewById(R.id.busAddress);
        llBusAddress = findViewById(R.id.llBusAddress);
        llRecvUser = findViewById(R.id.llRecvUser);
        toAddRecv = findViewById(R.id.toAddRecv);
        recvPhone = (TextView) findViewById(R.id.recvPhone);
        recvName = (TextView) findViewById(R.id.recvName);
        prodList = (ListView) findViewById(R.id.prodList);
        totalMoney2 = (TextView) findViewById(R.id.totalMoney2);
        totalMoney1 = (TextView) findViewById(R.id.totalMoney1);
        deliveryMoney = (TextView) findViewById(R.id.deliveryMoney);
        userRemark = (TextView) findViewById(R.id.userRemark);
        prodsPrice = (TextView) findViewById(R.id.prodsPrice);
        payByWx = findViewById(R.id.payByWx);
        payByZfb = findViewById(R.id.payByZfb);
        locationDetail = (TextView) findViewById(R.id.locationDetail);
        }


@Override
protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadView, so the receiver stops getting broadcasts once
        // this activity is gone.
        unregisterReceiver(receiver);
        }

/**
 * Currently chosen receiving address; null means none, which loadAddress shows as the add-address
 * prompt and toSubmitOrder refuses.
 */
private ReceiveAddress receiveAddress;

@Override
protected void loadView() {
        super.loadView();
        setTitle("结算");
        receiver = new PaySuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PAYSUCCESS");
        registerReceiver(receiver,filter);
        // Extras are read with the keys getStartIntent writes; missing int extras fall back to 0
        // and a missing detailid to null.
        specid = getIntent().getIntExtra("specid",0);
        pid = getIntent().getIntExtra("id",0);
        detailid = getIntent().getStringExtra("detailid");
        orderPresenter = new OrderPresenter(this);
        takeByMyself.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
@Override
public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
        llBusAddress.setVisibility(isChecked?View.VISIBLE:View.GONE);
        // Checking the box both reveals the business-address block and sets pickstore to 1;
        // unchecking hides the block and resets pickstore to 0.
        pickstore = isChecked?1:0;
        }
        });
        productPresenter = new ProductPresenter(this);
        List<BalanceDetail.MapBean.PayVosBean.CarsBean> data = new ArrayList<>();
        adapter = new BalanceProductAdapter(getActivity(),data);
        prodList.setAdapter(adapter);
        RadioGroup group = (RadioGroup) findViewById(R.id.rgPayType);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
@Override
public void onCheckedChanged(RadioGroup group,@IdRes int checkedId){
        // Any other checked id leaves payType as it was.
        switch(checkedId){
        case R.id.payByWx:
        payType = 2;
        break;
        case R.id.payByZfb:
        payType = 1;
        break;
        }
        }
        });
        }

@Override
protected void initData() {
        super.initData();
        // Only pid, detailid and the lettering extra go into this request.
        productPresenter.bProductPay(pid,detailid,getIntent().getStringExtra("letter"),new OnRequestListener<OrderBalanceBean>() {
@Override
public void onRequestSuccess(OrderBalanceBean object){
        receiveAddress = object.getCReceivedAddr();
        loadAddress();
        busAddress.setText(object.getBusaddress());
        // The response is flat, so its product fields are copied into a CarsBean to reuse
        // BalanceProductAdapter, which renders that type; each response adds exactly one row.
        BalanceDetail.MapBean.PayVosBean.CarsBean bean = new BalanceDetail.MapBean.PayVosBean.CarsBean();
        bean.setPname(object.getPname());
        bean.setSpecname(object.getSpecname());
        bean.setPrice(object.getPrice());
        bean.setQty(object.getQty());
        bean.setLettering(object.getLettering());
        bean.setPurl(object.getUrl());
        adapter.addData(bean);
        deliveryMoney.setText("￥"+object.getExpmoney());
        prodsPrice.setText("￥"+object.getAccproductprice());
        // Both total labels show the same accmoney value, e.g. an accmoney of 199 makes each read
        // ￥199.
        totalMoney1.setText("￥"+object.getAccmoney());
        totalMoney2.setText("￥"+object.getAccmoney());
        }
        });
        }

/**
 * The extra keys written here must match those read in loadView, initData and toSubmitOrder: "id",
 * "letter", "detailid" and "specid".
 */
public static Intent getStartIntent(Context context,int id,String detailid,String letter,int specid){
        Intent intent = new Intent(context,OrderBalanceActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("letter",letter);
        intent.putExtra("detailid",detailid);
        intent.putExtra("specid",specid);
        return intent;
        }

private void loadAddress(){
        // Switches between the add-address prompt and the receiver block, so calling it after
        // every change to receiveAddress keeps the screen in step.
        if(receiveAddress==null){
        toAddRecv.setVisibility(View.VISIBLE);
        llRecvUser.setVisibility(View.GONE);
        }else{
        toAddRecv.setVisibility(View.GONE);
        llRecvUser.setVisibility(View.VISIBLE);
        recvName.setText("收货人："+receiveAddress.getName());
        recvPhone.setText(receiveAddress.getPhone());
        locationDetail.setText(receiveAddress.getAddress());
        }
        }

public void toChooseAddress(View view){
        Intent intent = new Intent(this,AddressActivity.class);
        intent.putExtra("isChoose",true);
        // Request code 583 is the one onActivityResult matches to take the returned address.
        startActivityForResult(intent,583);
        }


public void toSubmitOrder(View view){
        // Without an address no order call is made; the user only sees a toast asking them to
        // choose one.
        if(receiveAddress==null){
        showToast("请选择收货地址");
        }else{

        // The fifth argument is the literal quantity 1, and the lettering is read again from the
        // start intent.
        orderPresenter.handleOrderPayOnce(receiveAddress.getId(),payType,userRemark.getText().toString(),specid,1,pickstore,getIntent().getStringExtra("letter"));

        }
        }

@Override
protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled picker does not return RESULT_OK, so the previous address stays.
        if(resultCode==RESULT_OK){
        switch(requestCode){
        case 583:
        receiveAddress = (ReceiveAddress) data.getSerializableExtra("addressDetail");
        loadAddress();
        break;
        }
        }
        }

private class PaySuccessReceiver extends BroadcastReceiver{
@Override
public void onReceive(Context context,Intent intent){
        // Only the PAYSUCCESS action, the one the filter registers, ends the checkout screen.
        if("PAYSUCCESS".equals(intent.getAction())){
        finish();
        }
        }
        }
        }
