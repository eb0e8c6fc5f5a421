/*
 * Application-level hook for the Xiaomi game SDK. It reads MiAppID and MiAppKey from the SDK
 * parameters and stores them in a static MiAppInfo. It then initializes MiCommplatform with the
 * U8SDK application. The other lifecycle callbacks do nothing.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiProxyApplication implements IApplicationListener {

	/**
	 * Null until onProxyCreate runs; it is assigned before the ID and key are set.
	 */
	public static MiAppInfo appInfo = null;
    SDKParams sdkParams;

	public MiProxyApplication() {
        // The parameters are captured at construction, so U8SDK must already hold them when this
        // object is created.
        sdkParams = U8SDK.getInstance().getSDKParams();
    }

	@Override
	public void onProxyCreate() {
        try {
            appInfo = new MiAppInfo();
            String appId = sdkParams.getString("MiAppID");
            String appKey = sdkParams.getString("MiAppKey");
            appInfo.setAppId(appId);
            appInfo.setAppKey(appKey);

            Log.e("U8SDK", "小米的 Application sdkParams : id" + appId);
            // The listener only logs, so the result of initialization is not recorded anywhere in
            // this class.
            MiCommplatform.Init(U8SDK.getInstance().getApplication(), appInfo, new OnInitProcessListener() {
                @Override
                public void finishInitProcess(List<String> loginMethods, int gameConfig) {
                    Log.e("U8SDK", "XiaoMiSDK");
                }

                @Override
                public void onMiSplashEnd() {
                }
            });
            Log.e("U8SDK", "小米的 Application 初始结束");
        } catch (Exception e) {
            Log.e("U8SDK", "Exception e="+e.toString());
        }


	}

	@Override
	public void onTerminate() {
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	}

}
