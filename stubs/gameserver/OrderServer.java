/*
 * Stand-in for the game server's order endpoint (a game's server, not rebuilt): a small HTTP
 * server on a loopback port that its caller chooses (0 for any free one). A POST that carries
 * userID, productID and money creates an order and answers {"ret":0,"OrderID":...,"Extension":...};
 * anything else answers {"ret":1}. The game's pay Url is url().
 */
package gameserver;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class OrderServer {
	private static final String TAG = "OrderServer";
	private final HttpServer server;
	private final AtomicLong nextOrder = new AtomicLong(1);

	public OrderServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/order", this::handle);
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/order";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		if ("POST".equals(exchange.getRequestMethod())) {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			for (String pair : body.toString("UTF-8").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		JSONObject answer = new JSONObject();
		try {
			if (form.containsKey("userID") && form.containsKey("productID") && form.containsKey("money")) {
				answer.put("ret", 0);
				answer.put("OrderID", "O" + System.currentTimeMillis() + "-" + nextOrder.getAndIncrement());
				answer.put("Extension", form.get("userID") + "|" + form.get("productID") + "|" + form.get("money"));
			} else {
				answer.put("ret", 1);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		Log.i(TAG, exchange.getRequestMethod() + " " + form + " -> " + answer);
		byte[] bytes = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
