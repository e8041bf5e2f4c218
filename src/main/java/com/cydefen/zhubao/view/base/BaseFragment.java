/*
 * Base for support fragments. onCreateView inflates the subclass layout and passes the arguments
 * to getBundleValue. Then it runs the initView, loadView and initData hooks, each given the root
 * view. The hooks run again whenever the view is recreated.
 */
package com.cydefen.zhubao.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment implements IView{



    private View view;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onFinish(Object result) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container as parent, so the root's XML layout
        // parameters are not resolved against it.
        view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null, false);
        getBundleValue(getArguments());
        initView(view);
        loadView(view);
        initData(view);
        return view;
    }

    protected abstract int getLayoutId();

    /**
     * This receives getArguments(), which is null when no arguments were set.
     */
    public void getBundleValue(Bundle bundle) {

    }

    public void  showToast(String toastContent){
        Toast.makeText(getActivity(), toastContent, Toast.LENGTH_SHORT).show();
    }

    protected void  initView(View view){

    }
    protected  void loadView(View view){

    }
    protected void initData(View view){

    }

}
