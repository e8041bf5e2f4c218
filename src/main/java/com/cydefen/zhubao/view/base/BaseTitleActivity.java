/*
 * Activity base that puts a shared custom title bar above the subclass layout. onCreate requests
 * the custom-title feature, sets the content and installs the bar layout. It then runs initView,
 * which looks up the bar's text, image and container views, and loadView, which makes the left
 * side a back button that finishes the activity. Subclasses change the bar through the protected
 * setters, which work only after initView has filled the fields.
 */
package com.cydefen.zhubao.view.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydefen.zhubao.R;

public abstract class  BaseTitleActivity extends FragmentActivity implements IView{
    private TextView leftText, rightText, title;

    private ImageView rightImg, leftImg;

    private LinearLayout llLeft, llRight;

    /**
     * Set in initView; getActivity returns null before that.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        before();
        // A layout id of 0 means no content layout is set.
        if (getLayoutId() == 0) {
        } else {
            setContentView(getLayoutId());
        }
        // This is called after setContentView, as the custom title feature requires. It also comes
        // before initView, so the bar's views exist when they are looked up.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_titlebar);

        initView();
        loadView();
        initData();
    }
    protected  void before(){
        setTansluction();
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
     * A subclass that overrides this must call super first, or the title setters will hit null
     * fields.
     */
    protected  void   initView(){
        activity=this;
        leftText = (TextView) findViewById(R.id.leftText);
        rightText = (TextView) findViewById(R.id.rightText);
        title = (TextView) findViewById(R.id.title);
        rightImg = (ImageView) findViewById(R.id.rightImg);
        leftImg = (ImageView) findViewById(R.id.leftImg);
        llLeft = (LinearLayout) findViewById(R.id.llLeft);
        llRight = (LinearLayout) findViewById(R.id.llRight);

    }
    protected void loadView(){
        setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTitleActivity.this.finish();
            }
        });
        setLeftImg(R.mipmap.back);
    }
    protected void  initData(){}

    protected abstract int getLayoutId();


    public Activity getActivity(){

        return  activity;
    }

    public void  showToast(String toastContent){
        Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();
    }
    protected void setLeftText(String leftTextStr) {
        leftText.setText(leftTextStr);
    }

    protected void setLeftImg(int imgResourceId) {
        leftImg.setImageResource(imgResourceId);
    }

    protected void setRightText(String rightTextStr) {
        rightText.setText(rightTextStr);
    }

    protected void setRightImg(int imgResourceId) {
        rightImg.setImageResource(imgResourceId);
        // Only this setter makes the right image visible; setting the right text leaves its
        // visibility unchanged.
        rightImg.setVisibility(View.VISIBLE);
    }

    /**
     * A String argument picks this overload over Activity.setTitle, so the text goes to the custom
     * bar instead of the window title.
     */
    protected void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    protected void setLeftClick(View.OnClickListener listener) {
        llLeft.setOnClickListener(listener);
    }

    protected void setRightClick(View.OnClickListener listener) {
        llRight.setOnClickListener(listener);
    }

}
