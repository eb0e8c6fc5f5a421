/*
 * User plugin that initializes the Mi SDK singleton with the SDK parameters when it is
 * constructed. It passes login, extra-data submission and exit on to that singleton.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class MiUser extends U8UserAdapter{

	/**
	 * The method names isSupportMethod reports as supported.
	 */
	private String[] supportedMethods = new String[]{
			"login",
			"logout",
			"submitExtraData",
			"exit"
	};

	public MiUser(Activity activity) {
		//这里初始化sdk
		MiSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		// Login is posted to the main thread instead of running on the caller's thread.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				MiSDK.getInstance().login();
			}
		});
	}

	@Override
	public void logout() {
		// Only notifies U8SDK; MiSDK is not called here.
		U8SDK.getInstance().onLogout();
	}

	@Override
	public void submitExtraData(UserExtraData user) {
		MiSDK.getInstance().submitExtraData(user);
	}


	@Override
	public void exit() {
		// The base exit runs first, then MiSDK's exit.
		super.exit();
		MiSDK.getInstance().exit();
	}


	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
		
	}




}
