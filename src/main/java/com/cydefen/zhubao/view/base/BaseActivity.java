/*
 * Base for title-less activities. onCreate removes the title, runs before() (a translucent status
 * bar by default), sets the subclass layout, then calls initView, loadView and initData in that
 * order, so each hook can rely on the ones before it.
 */
package com.cydefen.zhubao.view.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public abstract   class BaseActivity extends Activity implements IView{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the framework rejects feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        before();
        setContentView(getLayoutId());
       initView();
       loadView();
        initData();

    }

    protected void before(){
        setTansluction();
    }

    @Override
    public void onFinish(Object result) {

    }

    /**
     * It is public and takes a single View, so it can serve as a click handler that closes the
     * screen.
     */
    public void onFinish(View view){
        finish();
    }

    /**
     * activity 设置沉浸式
     */
    private void setTansluction(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    protected  void   initView(){

    }
    protected void loadView(){

    }
    protected void  initData(){

    }

    protected abstract int getLayoutId();

    public Activity getActivity(){
     return  this;
    }

    public void  showToast(String toastContent){
        Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();
    }


}
