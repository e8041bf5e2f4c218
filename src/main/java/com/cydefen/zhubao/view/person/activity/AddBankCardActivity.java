/*
 * Adds a new bank card or changes an existing one, sending either through
 * BankCardPresenter.editBank. An "id" extra of 0, or none, means add mode; any other value means
 * edit mode, and initData then fills every field plus the bank type and area ids from the extras
 * that getStartIntent writes. The bank is picked in BankTypeActivity and arrives in
 * onActivityResult, and the area comes from the picker in chooseAddress. toSubmit sends the fields
 * with the stored ids and card id, and a successful submit shows a dialog and closes with
 * RESULT_OK.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.Address;
import com.cydefen.zhubao.presenter.BankCardPresenter;
import com.cydefen.zhubao.util.AddressUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

public class AddBankCardActivity extends BaseTitleActivity {
    private BankCardPresenter presenter;
    private TextView realName;
    private TextView bankName;
    private EditText bankCardCode;
    private EditText idCard;
    private EditText phoneNumber;
    private TextView addressCity;
    /**
     * Area ids come from edit-mode extras or from chooseAddress; in add mode they stay 0 until an
     * area is picked.
     */
    private int proId;
    private int cityId;
    private int areaId;
    /**
     * 0 marks add mode; the value is also sent to editBank, so one call serves both adding and
     * editing.
     */
    private int bankCardId;
    /**
     * Bank id returned by BankTypeActivity as "bankId"; 0 until a bank is chosen in add mode.
     */
    private int bankType;

    @Override
    protected void initView() {
        super.initView();
        realName = (TextView) findViewById(R.id.realName);
        bankName = (TextView) findViewById(R.id.bankName);
        bankCardCode = (EditText) findViewById(R.id.bankCardCode);
        idCard = (EditText) findViewById(R.id.idCard);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        addressCity = (TextView) findViewById(R.id.addressCity);
    }

    @Override
    protected void initData() {
        super.initData();
        // getIntExtra falls back to 0 when no "id" extra exists, which selects add mode below.
        bankCardId = getIntent().getIntExtra("id",0);
        // toSubmit relies on this presenter, so initData must have run before a submit.
        presenter = new BankCardPresenter(this);
        if (bankCardId!=0){
          realName.setText(getIntent().getStringExtra("realName"));
          bankName.setText(getIntent().getStringExtra("bankName"));
          bankCardCode.setText(getIntent().getStringExtra("bankCardCode"));
          idCard.setText(getIntent().getStringExtra("idCard"));
          phoneNumber.setText(getIntent().getStringExtra("phoneNumber"));
          addressCity.setText(getIntent().getStringExtra("addressCity"));
          bankType = getIntent().getIntExtra("bankType",0);
          proId = getIntent().getIntExtra("proId",0);
          cityId = getIntent().getIntExtra("cityId",0);
          areaId = getIntent().getIntExtra("areaId",0);
        }
    }

    /**
     * Each key written here is read back under the same name in initData; an id argument other
     * than 0 switches the screen to edit mode.
     */
    public static Intent getStartIntent(Context context,String realName,String bankName,String bankCardCode,String idCard,String phoneNumber,String addressCity ,int bankType,int proId,int cityId,int areaId,int id){
        Intent intent = new Intent(context,AddBankCardActivity.class);
        intent.putExtra("realName",realName);
        intent.putExtra("bankName",bankName);
        intent.putExtra("bankCardCode",bankCardCode);
        intent.putExtra("idCard",idCard);
        intent.putExtra("phoneNumber",phoneNumber);
        intent.putExtra("addressCity",addressCity);
        intent.putExtra("bankType",bankType);
        intent.putExtra("proId",proId);
        intent.putExtra("cityId",cityId);
        intent.putExtra("id", id);
        intent.putExtra("areaId",areaId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void loadView() {
        super.loadView();
        this.setTitle("添加银行卡");
    }


    public void toChooseBank(View view) {
        // Request code 582 is the one onActivityResult checks before reading the chosen bank.
        startActivityForResult(new Intent(getActivity(), BankTypeActivity.class), 582);
    }

    public void toSubmit(View view) {
        presenter.editBank(
                realName.getText().toString(),
                idCard.getText().toString(),
                bankType,
                bankCardCode.getText().toString(),
                phoneNumber.getText().toString(),
                proId,
                cityId,
                areaId,
                bankCardId,
                new OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                        // The message picks the add or edit wording from bankCardId, the same
                        // value that chose the mode in initData.
                        PopupUtil.showMsgDialog(getActivity(), (bankCardId==0?"添加":"修改")+"银行卡成功", new PopupUtil.OnComfirmClickListener() {
                            @Override
                            public void onComfirmClick() {
                                // MineBankCardActivity reloads its card list when it receives
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                }
        );
    }

    /**
     * 选择地址
     */
    public void chooseAddress(View view) {

        AddressUtil.showSelectAreaDialog(this, new AddressUtil.OnAreaSelectListener() {
            @Override
            public void onAreaSelect(Address province, Address.CityBean city, Address.CityBean.AreaBean area) {
                // The label joins the three names with single spaces, e.g. names P, C and A show
                // as "P C A"; only the ids are submitted.
                addressCity.setText(province.getAddressname() + " " + city.getAddressname() + " " + area.getAddressname());
                proId = province.getId();
                cityId = city.getId();
                areaId = area.getId();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another request code, or a cancelled pick, leaves the bank unchanged.
        if (resultCode == RESULT_OK && requestCode == 582) {
            // The keys "bankId" and "bankName" match those BankTypeActivity puts in its result.
            bankType = data.getIntExtra("bankId", 0);
            bankName.setText(data.getStringExtra("bankName"));
        }
    }
}
