/*
 * Runs a live camera preview for trying on a ring, with a strip of ring images loaded for the
 * product id passed in the intent. Picking an entry from the strip shows that ring in the overlay
 * view and records its URL. The capture button disables itself, shows a loading popup and asks the
 * preview for a picture. onPictureTaken then writes and reworks the JPEG, hands the photo path,
 * ring URL and overlay transform to ImageActivity, and closes this screen.
 */
package com.cydefen.zhubao.view.tryprod.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.TryBean;
import com.cydefen.zhubao.presenter.IndexPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.util.PopupUtil;
import com.cydefen.zhubao.view.base.BaseActivity;
import com.cydefen.zhubao.view.index.activity.ImageActivity;
import com.cydefen.zhubao.view.product.adapter.TryRingAdapter;
import com.cydefen.zhubao.view.tryprod.util.CameraSurfacePreview;
import com.cydefen.zhubao.view.tryprod.util.ImageUtils;
import com.cydefen.zhubao.wedget.CustomImageView;
import com.cydefen.zhubao.wedget.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AndroidCameraActivity extends BaseActivity implements View.OnClickListener, Camera.PictureCallback {
    private CameraSurfacePreview mCameraSurPreview = null;
    private Button mCaptureButton = null;
    private String TAG = "AndroidCamera";
    private CustomImageView smallImg;
    /**
     * URL of the ring image currently in the overlay. It is set from the first loaded entry and by
     * each pick from the strip, and is forwarded to ImageActivity.
     */
    private String currentRingPath;
    private HorizontalListView imgList;
    private TryRingAdapter adapter;
    private IndexPresenter presenter;
    private View touchView;
    private String backgroundPath;
    private ImageView bigImg;
    private View parentView;
    private View whiteHand, button_capture;
    private CheckBox showLight;

    @Override
    protected void loadView() {
        super.loadView();
        touchView = findViewById(R.id.touchView);
        bigImg = (ImageView) findViewById(R.id.bigImg);
        button_capture = findViewById(R.id.button_capture);
        whiteHand = findViewById(R.id.whiteHand);
        showLight = (CheckBox) findViewById(R.id.showLight);
        imgList = (HorizontalListView) findViewById(R.id.imgList);
        smallImg = (CustomImageView) findViewById(R.id.smallImg);
        parentView = findViewById(R.id.parentView);
        // Hides the status bar so the preview can fill the screen.
        parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        // The preview surface is created in code and added to the camera_preview frame; tapping it
        // starts a focus attempt.
        mCameraSurPreview = new CameraSurfacePreview(this);
        preview.addView(mCameraSurPreview);
        mCameraSurPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraSurPreview.startFocus();
            }
        });
        presenter = new IndexPresenter(this);
        adapter = new TryRingAdapter(this);
        imgList.setAdapter(adapter);
        backgroundPath = getIntent().getStringExtra("handFile");
        // This is the same view as button_capture; this reference is the one that gets the capture
        // click and is enabled and disabled.
        mCaptureButton = (Button) findViewById(R.id.button_capture);
        mCaptureButton.setOnClickListener(this);
        imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Loads the tapped ring into the overlay and remembers its URL so the next capture
                // carries it.
                ImageUtil.loadImg(getActivity(), smallImg, adapter.getItem(i).getTryurl());
                currentRingPath = adapter.getItem(i).getTryurl();
            }
        });
    }

    @Override
    public void onFinish(View view) {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // The product id comes from the pid extra and defaults to 0 when the extra is absent.
        presenter.tryitonUrl(getIntent().getIntExtra("pid", 0), new OnRequestListener<List<TryBean>>() {
            @Override
            public void onRequestSuccess(List<TryBean> object) {
                // The first entry, if any, is shown right away so a ring is in the overlay before
                // the user picks one; an empty list leaves currentRingPath null.
                if(object.size()>0){
                    ImageUtil.loadImg(getActivity(), smallImg, object.get(0).getTryurl());
                    currentRingPath = object.get(0).getTryurl();
                }
                adapter.setData(object);

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File pictureFile = getOutputMediaFile();
        // The overlay transform is read at the start of the callback and passed unchanged to
        // ImageActivity.
        float[] translateDatas = smallImg.getTranslateInfo();
        if (pictureFile == null) {
            Log.d(TAG, "Error creating media file, check storage permissions: ");
        } else {
            try {
                // The raw JPEG bytes are written first and then decoded back from the file. The
                // bitmap is passed with 90 to rotaingImageView, and the result is saved over the
                // same path, so ImageActivity opens the reworked image.
                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                    fos.write(data);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
                bitmap = ImageUtils.rotaingImageView(90, bitmap);
                PopupUtil.dismissPop();
                ImageUtils.saveMyBitmap(pictureFile.getAbsolutePath(), bitmap);
                startActivity(ImageActivity.getStartIntent(getActivity(),"试戴",pictureFile.getAbsolutePath(),currentRingPath,translateDatas));
                // Finishing removes the camera screen from the back stack once the result screen
                // starts.
                finish();
            } catch (FileNotFoundException e) {
                Log.d(TAG, "File not found: " + e.getMessage());
                PopupUtil.dismissPop();
                showToast("拍照失败");
            } catch (IOException e) {
                Log.d(TAG, "Error accessing file: " + e.getMessage());
                PopupUtil.dismissPop();
                showToast("拍照失败");
            }
            // Runs after both the success and the failure path, undoing the disable done in
            // onClick.
            mCaptureButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays disabled until onPictureTaken runs, so further taps are ignored while a capture is
        // pending.
        mCaptureButton.setEnabled(false);
        PopupUtil.showLoading(this);
        mCameraSurPreview.takePicture(this);
    }

    private File getOutputMediaFile() {
        // Photos go to zhubao/temp under external storage, and the directory is created on first
        // use.
        File picDir = new File(Environment.getExternalStorageDirectory() + "/zhubao/temp/");
        if (!picDir.exists()) {
            picDir.mkdirs();
        }

        // File names join a fixed prefix with the capture time to the second, in the form prefix +
        // yyyyMMdd_HHmmss + .jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(picDir, "zhubao" + timeStamp + ".jpg");
    }


    /**
     * Hides the light toggle, the ring strip, whiteHand and the capture button together;
     * setBackgroundVisible shows the same four again.
     */
    private void setBackgroundGone(){
        showLight.setVisibility(View.GONE);
        imgList.setVisibility(View.GONE);
        whiteHand.setVisibility(View.GONE);
        button_capture.setVisibility(View.GONE);
    }

    private void setBackgroundVisible(){
        showLight.setVisibility(View.VISIBLE);
        imgList.setVisibility(View.VISIBLE);
        whiteHand.setVisibility(View.VISIBLE);
        button_capture.setVisibility(View.VISIBLE);
    }



}
