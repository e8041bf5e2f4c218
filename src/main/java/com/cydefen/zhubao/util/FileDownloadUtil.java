/*
 * Downloads a file with FileDownloader to a timestamped .apk path under apkdownload on external
 * storage, while showing a centered popup with a progress bar and byte counts. Each stage is
 * forwarded to the caller's listener, and the popup is dismissed on completion or error. The bar
 * shows progress by changing its width, which is scaled from bytes received against a full width
 * of 220dp.
 */
package com.cydefen.zhubao.util;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileDownloadUtil {
    public static void download(final Activity activity, String url, final OnDownloadListener listener) {
        View parentView = activity.getWindow().getDecorView();
        // The folder is created before the task starts so that setPath points into an existing
        // directory.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apkdownload/";
        File tempPath = new File(filePath);
        if (!tempPath.exists()) {//判断文件夹是否存在，不存在则创建
            tempPath.mkdirs();
        }
        //生成apk文件路径
        final String apkPath = filePath + "CBFM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".apk";
        //显示下载弹窗
        View popView = PopupUtil.showInCenter(activity, R.layout.pop_downloading_dialog, parentView);
        final TextView currentSize = (TextView) popView.findViewById(R.id.currentSize);
        final TextView totalSize = (TextView) popView.findViewById(R.id.totalSize);
        final View downloadProgress = popView.findViewById(R.id.downloadProgress);
        // This single LayoutParams object is mutated on every progress callback and reapplied to
        // the bar.
        final ViewGroup.LayoutParams params = downloadProgress.getLayoutParams();
        FileDownloader.getImpl().create(url)
                .setPath(apkPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        // The listener is told the target path and expected size before any bytes
                        // arrive, and the labels reset to zero bytes and the total.
                        listener.onDownloadStart(apkPath, task.getTotalBytes());
                        currentSize.setText("0B");
                        totalSize.setText(DensityUtil.getFormetFileSize(task.getTotalBytes()));
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        listener.onDownloadProgress(soFarBytes, totalBytes);
                        // The width is the fraction received times 220dp in pixels. For example,
                        // 5,000,000 of 20,000,000 bytes on a screen where 220dp is 660px gives
                        // 0.25 × 660 = 165px.
                        params.width = (int) ((double) soFarBytes / totalBytes * DensityUtil.dip2px(activity, 220.0F));
                        downloadProgress.setLayoutParams(params);
                        currentSize.setText(DensityUtil.getFormetFileSize(soFarBytes));
                        totalSize.setText(DensityUtil.getFormetFileSize(totalBytes));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The listener is called before the popup closes, so it still runs while
                        // the dialog is on screen.
                        listener.onDownloadFinish(apkPath);
                        PopupUtil.dismissPop();
                    }

                    // Pausing changes nothing on screen, and the popup stays up until completion
                    // or error.
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        listener.onDownloadError();
                        e.printStackTrace();
                        PopupUtil.dismissPop();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Callbacks for a download's life cycle; byte counts are ints, as FileDownloader reports them.
     */
    public interface OnDownloadListener {
        void onDownloadStart(String filePath, int total);

        void onDownloadProgress(int current, int total);

        void onDownloadFinish(String filePath);

        void onDownloadError();
    }
}
