/*
 * Shows the current user's profile screen and lets the user replace the head image and nickname.
 * loadView creates the PersonPresenter and ImageUtil, initView binds the views, and initData asks
 * the presenter for the profile and fills in the head image, nickname and phone. A head change
 * goes through ImageUtil's chooser, comes back in onActivityResult, and is uploaded by uploadHead.
 * A nickname change opens ResetNicknameActivity with request code 584 and shows the text it
 * returns.
 */
package com.cydefen.zhubao.view.person.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.presenter.PersonPresenter;
import com.cydefen.zhubao.util.ImageUtil;
import com.cydefen.zhubao.view.base.BaseTitleActivity;

import java.io.File;

public class PersonDataActivity extends BaseTitleActivity{

    private TextView bankCardNum;
    private TextView alipayAccount;
    private TextView phoneNumber;
    private TextView email;
    private TextView realName;
    private TextView nickName;
    private ImageView userHead;
    private PersonPresenter presenter;
    private ImageUtil imageUtil;

    @Override
    protected void initView() {
        super.initView();
        this.bankCardNum = (TextView) findViewById(R.id.bankCardNum);
        this.alipayAccount = (TextView) findViewById(R.id.alipayAccount);
        this.phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        this.email = (TextView) findViewById(R.id.email);
        this.realName = (TextView) findViewById(R.id.realName);
        this.nickName = (TextView) findViewById(R.id.nickName);
        this.userHead = (ImageView) findViewById(R.id.userHead);
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on loadView having already assigned presenter. The callback fills only the head,
        // nickname and phone, so the other text views keep their layout values.
        this.presenter.personalcenter(new OnRequestListener<User>() {

            @Override
            public void onRequestSuccess(User object) {
                ImageUtil.loadImg(getActivity(),userHead,object.getHeadurl());
                nickName.setText(object.getNickname());
                phoneNumber.setText(object.getPhone());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void loadView() {
        super.loadView();
        setTitle("资料设置");
        this.presenter = new PersonPresenter(this);
        // Kept as a field because the same object later supplies the camera file path in
        // onActivityResult.
        this.imageUtil = ImageUtil.getInstance(this);
    }

    public void changeUserHead(View view) {
        this.imageUtil.showChooseImgDialog();
    }

    public void changeNickName(View view) {
        // 584 must match the case in onActivityResult, where the returned nickName extra is shown.
        startActivityForResult(new Intent(this, ResetNicknameActivity.class), 584);
    }

    public void changeRealname(View view) {

    }

    public void changeEmail(View view) {

    }

    public void changePhone(View view) {

    }

    public void changeAlipayAccount(View view) {

    }

    public void showMineBankCard(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return skips the switch entirely, so the views keep their current
        // values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageUtil.REQUEST_GALLERY:
                {
                    // getImage turns the gallery result Intent into a File before it is uploaded.
                    File file = imageUtil.getImage(requestCode, resultCode, data, this);
                    uploadHead(file);
                }
                break;
                case ImageUtil.REQUEST_CAMERA: {
                    // Chosen image is compressed to 600x600 before upload
                    Object[] files = ImageUtil.compressImageFile(this, imageUtil.getFilePath(), 600, 600);
                    // Only the first element of the returned array is used, and it is cast to
                    // File.
                    uploadHead((File) files[0]);
                }
                break;
                case 584: {
                    // nickName is the key ResetNicknameActivity puts in its result Intent.
                    this.nickName.setText(data.getStringExtra("nickName"));
                }
                break;

            }
        }
    }

    private void uploadHead(final File file) {
        this.presenter.editHeadurl(file, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                // On success the head view is redrawn from the local file that was just uploaded,
                // not reloaded from the server. file is final so this callback can read it.
                userHead.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        });
    }
}
