/*
 * Stand-in for the U8 SDK framework's user plugin base (outside code, not served by any
 * registry): each method does nothing until a channel overrides it.
 */
package com.u8.sdk;

public abstract class U8UserAdapter implements IUser {
	@Override
	public void login() {
	}

	@Override
	public void logout() {
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
	}

	@Override
	public void exit() {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
