/*
 * Stand-in for the U8 SDK framework's SDKParams (outside code, not served by any registry): the
 * SDK params read from the asset u8_sdk_params.properties.
 */
package com.u8.sdk;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class SDKParams {
	private final Properties params = new Properties();

	SDKParams(Context context) {
		try (InputStream in = context.getAssets().open("u8_sdk_params.properties")) {
			params.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("SDK params cannot be read", e);
		}
	}

	public String getString(String key) {
		return params.getProperty(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(params.getProperty(key, "0").trim());
	}
}
