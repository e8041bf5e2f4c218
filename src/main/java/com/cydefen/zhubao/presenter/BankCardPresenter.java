/*
 * Loads and edits the current user's bank cards through BasePresenter request helpers, identifying
 * the user by cid from UserUtil.getUserId(activity) on the card endpoints. getDefaultBank is built
 * on getBankList and picks one card from the BankCardBean that comes back. editBank checks its
 * inputs locally and shows a toast instead of sending anything when a check fails.
 */
package com.cydefen.zhubao.presenter;

import android.text.TextUtils;

import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.BankCardBean;
import com.cydefen.zhubao.pojo.BankCardItem;
import com.cydefen.zhubao.pojo.BankTypeItem;
import com.cydefen.zhubao.util.UserUtil;
import com.cydefen.zhubao.util.ValidationUtil;
import com.cydefen.zhubao.view.base.IView;

import java.util.List;

import org.xutils.http.RequestParams;

public class BankCardPresenter extends BasePresenter {
    public BankCardPresenter(IView iView) {
        super(iView);
    }


    public void getBankTypes(OnRequestListener<List<BankTypeItem>> listener) {
        RequestParams params = new RequestParams("https://api.example/getBankTypes");
        requestList(params, "获取银行列表失败，请检查您的网络连接",BankTypeItem.class, listener);
    }




  /**
   * Passes null to the listener when the card list is null or empty. Otherwise it chooses one card
   * from the list returned by getBankList.
   */
  public void getDefaultBank(final OnRequestListener<BankCardItem> listener){
        getBankList(new OnRequestListener<BankCardBean>() {
            @Override
            public void onRequestSuccess(BankCardBean object) {
                List<BankCardItem> datas=object.getList();
                if(datas==null|| datas.size()==0){
                    listener.onRequestSuccess(null);
                }else {
                    BankCardItem defaultBankCard=null;
                    // The loop scans every card and keeps the last one whose getIsdefaul() is 0,
                    // because later matches overwrite earlier ones. For example, flags [1, 0, 0]
                    // select index 2.
                    for (int i = 0; i <datas.size() ; i++) {
                        BankCardItem temp= datas.get(i);
                        if(temp.getIsdefaul()==0){
                            defaultBankCard=temp;
                        }
                    }
                    // When no card has flag 0, the first card is returned. For example, flags [1,
                    // 1] select index 0.
                    if(defaultBankCard==null){
                        defaultBankCard=datas.get(0);
                    }
                    listener.onRequestSuccess(defaultBankCard);
                }
            }
        });
  }


    /**
     * 添加或修改银行卡
     */
    public void editBank(String realname, String idcard, int typeid, String bankcode, String phone
            , int proid, int cityid, int areaid, int id, OnRequestListener listener) {
        //数据验证
        if (!ValidationUtil.isPhone(phone)){
            // The checks run in this order and stop at the first failure, which shows a single
            // toast and sends no request: phone, real name, card number, ID number, bank type,
            // then region. For the region, any one of proid, cityid or areaid being 0 counts as
            // not chosen.
            iView.showToast("请输入正确的手机号码");
        }else if (TextUtils.isEmpty(realname)){
            iView.showToast("请输入真名");
        }else if (!ValidationUtil.isBankCard(bankcode)){
            iView.showToast("请输入正确的银行卡号");
        }else if (TextUtils.isEmpty(idcard)){
            iView.showToast("请输入身份证号码");
        }else if (typeid==0){
            iView.showToast("请选择开户银行");
        }else if (proid==0||cityid==0||areaid==0){
            iView.showToast("请选择归属地");
        }else {
            RequestParams params = new RequestParams("https://api.example/editBank");
            // An id of 0 means a new card, so the id parameter is omitted. Any other id is sent so
            // that card is edited, and it also changes the failure text from 添加 to 修改.
            if (id!=0){
                params.addParameter("id",id);
            }
            params.addParameter("realname", realname);
            params.addParameter("cid", UserUtil.getUserId(activity));
            params.addParameter("idcard", idcard);
            params.addParameter("typeid", typeid);
            params.addParameter("bankcode", bankcode);
            params.addParameter("phone", phone);
            params.addParameter("proid", proid);
            params.addParameter("cityid", cityid);
            params.addParameter("areaid", areaid);
            // The result is requested as Object.class, and the raw listener receives it with no
            // typed conversion.
            request(params, (id==0?"添加":"修改")+"银行卡失败，请检查您的网络连接",Object.class,listener);
        }
    }




    /**
     * getDefaultBank depends on this call, so changing its endpoint or result type also changes
     * how the default card is chosen.
     */
    public void getBankList(OnRequestListener<BankCardBean> listener) {
        RequestParams params = new RequestParams("https://api.example/getBankList");
        params.addParameter("cid", UserUtil.getUserId(activity));
        request(params, "查询银行卡列表失败，请检查您的网络连接",BankCardBean.class, listener);
    }


}
