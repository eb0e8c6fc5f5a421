package com.galrodex.utilities;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.galrodex.utils.DodSdkEngine;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Form-encoded HTTP POST run on DodSdkEngine's thread; the callback runs on the main thread.
 */
public class DodRequest {

	/**
	 * An HTTP 200 answer whose body is a JSON object goes to onSuccess as a JSONObject; an HTTP
	 * error, an I/O error or a body that is not JSON goes to onFail with the reason.
	 */
	public static void request(final String url, final List<Pair<String, String>> params, final RequestCallback callback) {
		DodSdkEngine.getDodApiHandler().post(new Runnable() {
			@Override
			public void run() {
				Object result;
				boolean success = false;
				try {
					StringBuilder body = new StringBuilder();
					for (Pair<String, String> pair : params) {
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(pair.first, "UTF-8")).append('=')
								.append(URLEncoder.encode(pair.second == null ? "" : pair.second, "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						result = "HTTP " + code;
					} else {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int n;
						while ((n = in.read(buffer)) != -1) {
							bytes.write(buffer, 0, n);
						}
						in.close();
						result = new JSONObject(bytes.toString("UTF-8"));
						success = true;
					}
					conn.disconnect();
				} catch (Exception e) {
					result = e.toString();
				}
				final Object answer = result;
				final boolean ok = success;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							callback.onSuccess(answer);
						} else {
							callback.onFail(answer);
						}
					}
				});
			}
		});
	}
}
