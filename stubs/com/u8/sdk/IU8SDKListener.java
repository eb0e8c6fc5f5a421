/*
 * Stand-in for the U8 SDK framework's game listener (outside code, not served by any registry).
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
	void onAuthResult(UToken authResult);

	void onResult(int code, String msg);

	void onInitResult(InitResult result);

	void onLoginResult(String result);

	void onLogout();

	void onPayResult(PayResult result);

	void onSwitchAccount();

	void onSwitchAccount(String result);
}
