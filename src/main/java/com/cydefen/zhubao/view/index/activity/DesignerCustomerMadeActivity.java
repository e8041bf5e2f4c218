/*
 * Collects a designer-customization request: initData loads customization options into
 * DesighAdapter, toChooseSex fills the sex field through a popup, and submitDesign joins the
 * checked options and sends them with the form fields through IndexPresenter. A confirmation
 * dialog closes the screen after a successful submit. The presenter and adapter are created in
 * loadView and are used by the later handlers.
 */
package com.cydefen.zhubao.view.index.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.CustomizationBean;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;
import com.cydefen.zhubao.view.index.adapter.DesighAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DesignerCustomerMadeActivity extends BaseTitleActivity {


    private EditText money;
    private ImageView headImage;
    private EditText realName;
    private EditText sex;
    /**
     * Numeric sex code sent with the request: 0 until toChooseSex runs, then 1 for the male button
     * or 2 for the female button.
     */
    private int sexValue;
    private EditText phoneNumber;
    private ListView listView;
    private EditText designContent;
    private EditText personalLetter;
    private EditText designEffect;

    private IndexPresenter presenter;
    private DesighAdapter adapter;

    private TextView wordNumber;
    @Override
    protected void initView() {
        super.initView();
        money = (EditText) findViewById(R.id.money);
        headImage = (ImageView) findViewById(R.id.headImage);
        realName = (EditText) findViewById(R.id.realName);
        sex = (EditText) findViewById(R.id.sex);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        listView = (ListView) findViewById(R.id.listView);
        designContent = (EditText) findViewById(R.id.designContent);
        wordNumber = (TextView) findViewById(R.id.wordNumber);
        personalLetter = (EditText) findViewById(R.id.personalLetter);
        designEffect = (EditText) findViewById(R.id.designEffect);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("设计师定制");
        adapter = new DesighAdapter(this);
        listView.setAdapter(adapter);
        presenter = new IndexPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The option groups returned here set how many rows the list has, which submitDesign later
        // compares against.
        presenter.cCustomization(new OnRequestListener<List<CustomizationBean>>() {
            @Override
            public void onRequestSuccess(List<CustomizationBean> object) {
                adapter.setData(object);
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_designer_made;
    }


    public void submitDesign(View view){
        TreeMap<Integer,Integer> data = adapter.getCheckedItem();
        // Every row must have a checked entry: with three rows and only two choices made, sizes 2
        // and 3 differ and a toast asks for all options.
        if(data.size() != adapter.getCount()){
            showToast("请选择所有选项");
        }else{
            StringBuilder sidBuilder = new StringBuilder();
            StringBuilder sdetailBuilder = new StringBuilder();
            int flag = 0;
            // A TreeMap iterates keys in ascending order, so {1=4, 2=7} yields sid "1,2" and
            // detail "4,7", with each value at the same position as its key.
            for(Map.Entry entry : data.entrySet()){
                if(flag != 0){
                    sidBuilder.append(",");
                    sdetailBuilder.append(",");
                }
                sidBuilder.append(entry.getKey());
                sdetailBuilder.append(entry.getValue());
                flag++;
            }
            // Text fields are sent as typed, including empty strings; only the option count is
            // checked before sending.
            presenter.addcCustomization(sidBuilder.toString(),sdetailBuilder.toString(),realName.getText().toString(),sexValue
            ,phoneNumber.getText().toString(),money.getText().toString(),designContent.getText().toString() ,personalLetter.getText().toString(),designEffect.getText().toString(), new OnRequestListener() {
                @Override
                public void onRequestSuccess(Object object) {
                    // The screen closes only when the user confirms the dialog, not as soon as the
                    // request succeeds.
                    PopupUtil.showMsgDialog(getActivity(), "您的申请已提交，稍后平台会有专员联系您，请耐心等候", new PopupUtil.OnComfirmClickListener() {
                        @Override
                        public void onComfirmClick() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    public void toChooseSex(View view){
        View sexPop = PopupUtil.showInCenter(getActivity(),R.layout.pop_choose_sex,findViewById(R.id.parentView));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the switch, so a tap on either button closes it;
                // the default branch leaves sexValue and the field unchanged.
                PopupUtil.dismissPop();
                switch (v.getId()){
                    case R.id.sexMale:
                        sexValue = 1;
                        sex.setText("男");
                        break;
                    case R.id.sexFemale:
                        sexValue = 2;
                        sex.setText("女");
                        break;
                    default:
                        break;
                }
            }
        };
        // One listener serves both buttons and tells them apart by view id.
        sexPop.findViewById(R.id.sexMale).setOnClickListener(listener);
        sexPop.findViewById(R.id.sexFemale).setOnClickListener(listener);
    }
}
