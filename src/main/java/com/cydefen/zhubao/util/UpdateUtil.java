/*
 * Offers an app update through a centred popup that shows the given release text. Choosing update
 * closes the popup and asks at run time for external storage read and write permission. If
 * granted, it passes url to FileDownloadUtil.download and, when the finish callback reports a file
 * path, launches a view intent for it. If refused, it shows a toast asking the user to allow the
 * permission. The popup here is local, apart from PopupUtil's shared one, so it neither dims the
 * screen nor replaces another popup.
 */
package com.cydefen.zhubao.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydefen.zhubao.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

public class UpdateUtil {

    public static void showComfirmUpdateDialog (final Activity activity, String content, final String url) {
        final View popView = LayoutInflater.from(activity)
                .inflate(R.layout.pop_update_version, null, false);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Anchoring on the decor view means no particular view id is required in the activity's
        // layout.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView updateContent = (TextView) popView.findViewById(R.id.updateContent);
        updateContent.setText(content);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                switch (view.getId()) {
                    case R.id.update:
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        // The subscriber receives true only when both permissions are granted.
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            FileDownloadUtil.download(activity, url, new FileDownloadUtil.OnDownloadListener() {
                                                @Override
                                                public void onDownloadStart(String s, int total) {

                                                }

                                                @Override
                                                public void onDownloadFinish(String downloadFilePath) {
                                                    // 安装下载好的APK
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    // The package-archive MIME type makes the system
                                                    // route this file URI to the package installer.
                                                    intent.setDataAndType(Uri.fromFile(new File(downloadFilePath)), "application/vnd.android.package-archive");
                                                    activity.startActivity(intent);
                                                }

                                                @Override
                                                public void onDownloadProgress(int finished, int total) {

                                                }

                                                @Override
                                                public void onDownloadError() {

                                                }
                                            });
                                        } else {
                                            // Shown when either permission is refused; nothing is
                                            // downloaded in that case.
                                            Toast.makeText(activity, "请开启读写内存卡权限，否则无法对APP进行更新", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                        break;
                    case R.id.cancel:
                        break;
                }
            }
        };
        popView.findViewById(R.id.update).setOnClickListener(listener);
        popView.findViewById(R.id.cancel).setOnClickListener(listener);
    }
}
