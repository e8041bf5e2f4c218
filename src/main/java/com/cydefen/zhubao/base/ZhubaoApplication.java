package com.cydefen.zhubao.base;

import android.app.Application;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.util.UserUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

/**
 * Sets up what every screen needs before it starts: the user store, xUtils, the file downloader
 * and the WeChat api (its app id is the string resource wx_app_id).
 */
public class ZhubaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserUtil.init(this);
        x.Ext.init(this);
        FileDownloader.setup(this);
        String appId = getString(R.string.wx_app_id);
        Dict.msgApi = WXAPIFactory.createWXAPI(this, appId);
        Dict.msgApi.registerApp(appId);
    }
}
