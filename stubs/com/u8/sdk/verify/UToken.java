/*
 * Stand-in for the U8 SDK framework's UToken (outside code, not served by any registry): the
 * login server's answer to a channel login.
 */
package com.u8.sdk.verify;

public class UToken {
	private final int userID;
	private final String token;
	private final String username;

	public UToken(int userID, String token, String username) {
		this.userID = userID;
		this.token = token;
		this.username = username;
	}

	public int getUserID() { return userID; }
	public String getToken() { return token; }
	public String getUsername() { return username; }
}
