/*
 * The operations one channel's platform must provide: the activity lifecycle callbacks plus
 * onBackPressed, start-up through initWithInstance and initThirdSdk, login, account switch and
 * logout, payment, exit, and DealMessage for game data keyed by a numeric type.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * One channel's platform, created by ThirdPlatformFactory; PlatformInterface calls it through
 * sPlatform.
 */
public interface IThirdPlatform {
	void DealMessage(int dealType, String message);
	void GameToPlatformLogout();
	void attachBaseContext(Context base);
	/**
	 * money is a float amount; the tests pay 6.0 for num 1 and see amount=6 reach the pay call.
	 */
	void doSdkPay(String itemID, String itemName, String Url, int num, float money, String extData);
	int exitGame();
	String getChannelName();
	String getSdkCountryInfo();
	void initThirdSdk();
	void initWithInstance(Activity activity, Bundle bundle);
	int login();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
	void onConfigurationChanged(Configuration newConfig);
	void onDestroy();
	void onNewIntent(Intent intent);
	void onPause();
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onRestart();
	void onResume();
	void onSaveInstanceState(Bundle outState);
	void onStart();
	void onStop();
	void preventIndulge();
	boolean quickLogin();
	void reqSpringGameFBAct(int id, boolean bIsUrl);
	boolean supportSwitchAccount();
}
