/*
 * Stand-in for the U8 SDK framework's array helper (outside code, not served by any registry).
 */
package com.u8.sdk.utils;

public class Arrays {
	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
