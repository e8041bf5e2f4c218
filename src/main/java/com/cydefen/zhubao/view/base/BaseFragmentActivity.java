/*
 * The same startup sequence as the plain activity base, but built on FragmentActivity so support
 * fragments can be used. The title is removed, before() adds a translucent status bar on KitKat
 * and later, then the layout is set and initView, loadView and initData run in order.
 */
package com.cydefen.zhubao.view.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public abstract class  BaseFragmentActivity extends FragmentActivity implements IView{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        before();
        setContentView(getLayoutId());
        initView();
        loadView();
        initData();
    }

    @Override
    public void onFinish(Object result) {

    }


    /**
     * activity 设置沉浸式
     */
    private void setTansluction(){
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }
    /**
     * It runs before setContentView so the window flag applies from the start. A subclass that
     * overrides it without calling super loses the translucent status bar.
     */
    protected void before(){
        setTansluction();
    }

    protected  void   initView(){

    }
    protected void loadView(){

    }
    protected void  initData(){

    }


    protected abstract int getLayoutId();


    public void  showToast(String toastContent){
        Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();
    }

}
