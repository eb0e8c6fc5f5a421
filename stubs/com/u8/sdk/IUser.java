/*
 * Stand-in for the U8 SDK framework's user plugin type (outside code, not served by any registry).
 */
package com.u8.sdk;

public interface IUser extends IPlugin {
	void login();

	void logout();

	void submitExtraData(UserExtraData extraData);

	void exit();
}
