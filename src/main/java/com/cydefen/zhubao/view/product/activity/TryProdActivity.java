/*
 * Runs a camera preview for trying a product on and, once a JPEG is captured, opens
 * EditTryProdActivity with the photo path and the product id. The ScannerView is looked up in
 * initView and follows the activity lifecycle: onResume and onPause forward to it, and loadView
 * wires the flash checkbox and the capture callback. toGetPhoto starts the capture, and its result
 * arrives in takeJpegSuccess.
 */
package com.cydefen.zhubao.view.product.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.view.base.BaseActivity;
import com.cydefen.zhubao.wedget.camera.ScannerView;

public class TryProdActivity extends BaseActivity {


    private ScannerView scaneView;
    private CheckBox showLight;

    @Override
    protected void initView() {
        super.initView();
        scaneView = (ScannerView) findViewById(R.id.scaneView);
        showLight = (CheckBox) findViewById(R.id.showLight);

    }

    @Override
    protected void onResume() {
        scaneView.onResume();
        super.onResume();
    }

    @Override
    protected void loadView() {
        super.loadView();
        scaneView.isHideLaserFrame(true);
        showLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                scaneView.toggleLight(isChecked);
            }
        });

        scaneView.setOnTakePictureSuccessListener(new ScannerView.OnTakePictureSuccessListener() {
            @Override
            public void takeJpegSuccess(String filePath) {
                Log.i("takePicPath",filePath);
                Intent intent = new Intent(getActivity(),EditTryProdActivity.class);
                intent.putExtra("handFile",filePath);
                // A missing "pid" extra is forwarded as 0.
                intent.putExtra("pid",getIntent().getIntExtra("pid",0));
                startActivity(intent);
                // Finishing here removes the camera screen from the back stack, so leaving the
                // editor does not return to the preview.
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        scaneView.onPause();
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try;
    }

    public void toGetPhoto(View view){
        scaneView.takeJpeg();
    }

}
