package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

/**
 * The Xiaomi channel's pay plugin; payments go to MiSDK.
 */
public class MiPay implements IPay {

	private String[] supportedMethods = new String[]{
			"pay"
	};

	public MiPay(Activity activity) {
	}

	@Override
	public void pay(PayParams data) {
		MiSDK.getInstance().pay(data);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
}
