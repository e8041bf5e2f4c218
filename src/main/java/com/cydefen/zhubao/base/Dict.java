package com.cydefen.zhubao.base;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * App-wide handles. msgApi is created and registered in ZhubaoApplication.onCreate.
 */
public class Dict {
    public static IWXAPI msgApi;
}
