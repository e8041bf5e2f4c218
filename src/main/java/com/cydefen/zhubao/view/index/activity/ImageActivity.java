/*
 * Shows a captured photo with a small overlay image placed on it, and can save the combined view
 * as a JPEG. getStartIntent packs the photo path, overlay path and transform values as extras;
 * loadView reads them, decoding the photo directly and loading the overlay asynchronously before
 * applying the transform. saveToCapture renders coverBitmap off the main thread, and onDestroy
 * deletes the photo file, so the activity owns that file once started.
 */
package com.cydefen.zhubao.view.index.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.BitmapUtil;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseActivity;
import com.cydefen.zhubao.view.tryprod.util.ImageUtils;
import com.cydefen.zhubao.wedget.CustomImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageActivity extends BaseActivity {

    private View coverBitmap;

    private ImageView imageView;
    private CustomImageView smallImg;
    @Override
    protected void initView() {
        super.initView();
        coverBitmap = findViewById(R.id.coverBitmap);
        imageView = (ImageView) findViewById(R.id.imageView);
        smallImg = (CustomImageView) findViewById(R.id.smallImg);
    }

    /**
     * Builds a path under the external storage's zhubao/tryring folder, creating the folders if
     * needed; the name uses a per-second timestamp, so two saves in the same second map to the
     * same file.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                +"/zhubao/tryring/");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            mediaStorageDir.mkdirs();
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(mediaStorageDir,"zhubao" +timeStamp+".jpg");
    }

    private boolean firstComing = true;
    @Override
    protected void loadView() {
        super.loadView();
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("photoPath")));
        ImageUtil.loadImg(this, smallImg, getIntent().getStringExtra("smallImagePath"), R.mipmap.ic_launcher, new ImageUtil.OnImageLoadFinishListener() {
            @Override
            public void onImageLoadFinish() {
                Log.i("onActivityStart",System.currentTimeMillis() + "finish");
                // The transform is applied in the load callback, after the overlay image has been
                // set, rather than right after starting the load.
                smallImg.setMatrix(getIntent().getFloatArrayExtra("translateDatas"));
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        new File(getIntent().getStringExtra("photoPath")).delete();
        super.onDestroy();
    }

    /**
     * The float array is passed through unchanged and later applied to the overlay with setMatrix.
     */
    public static Intent getStartIntent(Context context,String title,String photoPath,String smallImagePath,float[] translateDatas){
        Intent intent = new Intent(context,ImageActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("photoPath",photoPath);
        intent.putExtra("smallImagePath",smallImagePath);
        intent.putExtra("translateDatas",translateDatas);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    public void saveToCapture(View view){
        PopupUtil.showLoading(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the view's measured size, so the view must already be laid out; the drawing
                // and the file write run on the new thread to keep them off the UI thread.
                Bitmap bitmap = BitmapUtil.getViewBitmap(coverBitmap,coverBitmap.getMeasuredWidth(),coverBitmap.getMeasuredHeight());
                File pictureFile = getOutputMediaFile();
                ImageUtils.saveMyBitmap(pictureFile.getAbsolutePath(),bitmap);
                // Toast and popup calls are posted back to the UI thread once the file is written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("图片已保存至相册");
                        PopupUtil.dismissPop();
                    }
                });
            }
        }).start();
    }
}
