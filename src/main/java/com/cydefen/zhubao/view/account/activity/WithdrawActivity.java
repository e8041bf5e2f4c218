/*
 * Lets the user withdraw balance to a bank card. initData loads the default card and the balance
 * in two separate requests. The card is kept in recvBank and drawn by loadRecvBank, which also
 * runs when another card is picked from MineBankCardActivity. Submit checks the inputs, asks for
 * the pay password, verifies it, and only then requests the withdrawal. onFinish then shows a
 * confirmation and returns RESULT_OK, which makes AccountManagerActivity reload its balance. The
 * presenters created in loadView must exist before initData runs.
 */
package com.cydefen.zhubao.view.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.BankCardItem;
import com.cydefen.zhubao.presenter.BankCardPresenter;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.PasswordUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.person.activity.MineBankCardActivity;

public class WithdrawActivity extends BaseTitleActivity {

    private EditText withdrawMoney;
    private TextView restMoney;

    private ImageView bankLogo;

    private TextView bankName, bankCode;

    private View noBankCard;

    /**
     * The card to withdraw to. Null means none is chosen: loadRecvBank shows the placeholder and
     * toSubmit refuses to go on.
     */
    private BankCardItem recvBank;

    private BankCardPresenter bankCardPresenter;

    private PersonPresenter personPresenter;

    private PasswordUtil passwordUtil;

    @Override
    protected void initView() {
        super.initView();
        withdrawMoney = (EditText) findViewById(R.id.withdrawMoney);
        restMoney = (TextView) findViewById(R.id.restMoney);

        bankLogo = (ImageView) findViewById(R.id.bankLogo);
        bankName = (TextView) findViewById(R.id.bankName);
        bankCode = (TextView) findViewById(R.id.bankCode);

        noBankCard = findViewById(R.id.noBankCard);
    }

    @Override
    protected void initData() {
        super.initData();
        bankCardPresenter.getDefaultBank(new OnRequestListener<BankCardItem>() {
            @Override
            public void onRequestSuccess(BankCardItem object) {
                recvBank = object;
                loadRecvBank();
            }
        });
        personPresenter.getMoneyInfo(new OnRequestListener<Double>() {
            @Override
            public void onRequestSuccess(Double object) {
                // A null balance is shown as 0.
                restMoney.setText("账户余额：" + (object == null ? 0 : object));
            }
        });
    }

    private void loadRecvBank() {
        // The card details and the no-card placeholder are exclusive: one group is visible and the
        // other is gone.
        if (recvBank == null) {
            bankCode.setVisibility(View.GONE);
            bankName.setVisibility(View.GONE);
            bankLogo.setVisibility(View.GONE);

            noBankCard.setVisibility(View.VISIBLE);
        } else {
            bankCode.setVisibility(View.VISIBLE);
            bankName.setVisibility(View.VISIBLE);
            bankLogo.setVisibility(View.VISIBLE);

            noBankCard.setVisibility(View.GONE);


            ImageUtil.loadImg(this, bankLogo, recvBank.getLogo());

            bankCode.setText(recvBank.getBankcode());
            bankName.setText(recvBank.getBankname());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }


    public void toSelectBankCard(View view) {
        Intent intent = new Intent(this, MineBankCardActivity.class);
        // isChoose asks the card list to return a card. Request code 8 is matched in
        // onActivityResult.
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 8);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("提现");
        passwordUtil = new PasswordUtil(this);
        bankCardPresenter = new BankCardPresenter(this);
        personPresenter = new PersonPresenter(this);
    }

    public void toSubmit(View view) {

        if (recvBank == null) {
            showToast("请先选择提现银行卡");
            return;
        }
        // Only emptiness is checked here. The amount text goes to handleCash as typed.
        if (TextUtils.isEmpty(withdrawMoney.getText().toString())) {
            showToast("请输入提现金额");
            return;
        }

        //输入密码验证
        passwordUtil.showInputDialog(new PasswordUtil.OnPayPasswordInputedListener() {
            @Override
            public void onPayPasswordInputed(String password) {
                personPresenter.validPsword(password, new OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                        // The card and amount are read when the password check succeeds, so
                        // whatever they hold at that moment is what gets sent.
                        personPresenter.handleCash(recvBank.getId(), withdrawMoney.getText().toString());
                    }
                });
            }
        });
    }


    @Override
    public void onFinish(Object object) {
        super.onFinish(object);

        PopupUtil.showMsgDialog(this, "提现成功，请耐心等待平台审核", new PopupUtil.OnComfirmClickListener() {
            @Override
            public void onComfirmClick() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                    // The picked card arrives as a serializable extra under bankItem and replaces
                    // the current one before the views are redrawn.
                    recvBank = (BankCardItem) data.getSerializableExtra("bankItem");
                    loadRecvBank();
                    break;
            }
        }
    }
}
