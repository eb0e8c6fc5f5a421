/*
 * Stand-in for TalkingData game analytics (outside code, not served by any registry): a plain
 * replacement that writes each call to the log under the tag TalkingData and sends nothing.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum AccountType {
		REGISTERED, ANONYMOUS, ND91, QQ, QQ_WEIBO, SINA_WEIBO,
		TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10
	}

	public enum Gender {
		UNKNOW, MALE, FEMALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountName(String accountName) {
		Log.i(TalkingDataGA.TAG, accountId + " setAccountName " + accountName);
	}

	public void setAccountType(AccountType type) {
		Log.i(TalkingDataGA.TAG, accountId + " setAccountType " + type);
	}

	public void setAge(int age) {
		Log.i(TalkingDataGA.TAG, accountId + " setAge " + age);
	}

	public void setGameServer(String gameServer) {
		Log.i(TalkingDataGA.TAG, accountId + " setGameServer " + gameServer);
	}

	public void setGender(Gender gender) {
		Log.i(TalkingDataGA.TAG, accountId + " setGender " + gender);
	}

	public void setLevel(int level) {
		Log.i(TalkingDataGA.TAG, accountId + " setLevel " + level);
	}
}
