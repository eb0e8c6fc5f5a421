package com.xiaomi.gamecenter.sdk;

/** Lets the tests set the Xiaomi stand-in's pay answer (0: paid). */
public class MiPayAnswer {
	public static void set(int code) {
		MiCommplatform.payAnswerCode = code;
	}
}
