/*
 * Collects a receiver name, phone, detailed address and a province, city and area choice, then
 * submits them as a new receiving address. toChooseCity fills the three area labels and the three
 * ids from the picker dialog. toAddAddress sends the text fields with those ids through
 * AddressPresenter. onFinish shows a success dialog, and confirming it returns RESULT_OK, which
 * makes AddressActivity reload its list.
 */
package com.cydefen.zhubao.view.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.Address;
import com.cydefen.zhubao.presenter.AddressPresenter;
import com.cydefen.zhubao.util.AddressUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class AddAddressActivity extends BaseTitleActivity {
    private AddressPresenter presenter;
    private EditText et_address_detail;
    private TextView tv_area, tv_city, tv_province;
    private EditText et_phone;
    private EditText et_receiver;
    /**
     * Set only by the area picker; until an area is chosen they keep the default 0 and are sent as
     * 0.
     */
    private int proId, cityId, areaId;

    @Override
    protected void initView() {
        super.initView();
        et_address_detail = (EditText) findViewById(R.id.et_address_detail);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_province = (TextView) findViewById(R.id.tv_province);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_receiver = (EditText) findViewById(R.id.et_receiver);
        tv_city = (TextView) findViewById(R.id.tv_city);
    }

    @Override
    protected void loadView() {
        super.loadView();
        this.setTitle("添加收货地址");
        presenter = new AddressPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * Field values are read when this is called and passed as they are to addReceivedAddr.
     */
    public void toAddAddress(View view) {
        presenter.addReceivedAddr(et_receiver.getText().toString(),
                et_phone.getText().toString(),
                proId,
                cityId,
                areaId,
                et_address_detail.getText().toString());
    }

    @Override
    public void onFinish(Object object) {
        super.onFinish(object);
        PopupUtil.showMsgDialog(this, "添加收货地址成功", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                // RESULT_OK is what makes AddressActivity reload its list after this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public void toChooseCity(View view) {
        AddressUtil.showSelectAreaDialog(this, new AddressUtil.OnAreaSelectListener() {
            @Override
            public void onAreaSelect(Address province, Address.CityBean city, Address.CityBean.AreaBean area) {
                tv_area.setText(area.getAddressname());
                tv_city.setText(city.getAddressname());
                tv_province.setText(province.getAddressname());
                // The ids, not the displayed names, are what toAddAddress submits.
                cityId = city.getId();
                areaId = area.getId();
                proId = province.getId();
            }


        });
    }

}
