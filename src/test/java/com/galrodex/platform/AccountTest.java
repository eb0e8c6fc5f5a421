/*
 * Each test starts a game through TestGame, drives it through PlatformInterface, and lets the main
 * looper or a wait condition settle. It then checks the messages the game received and the lines
 * logged per tag. Payment tests stand up local HTTP servers on a free port: OrderServer for orders
 * that succeed, and a throwaway server whose paths answer 500, plain text or unexpected JSON.
 */
package com.galrodex.platform;

import static com.galrodex.platform.TestGame.logged;
import static com.galrodex.platform.TestGame.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.U8SDK;
import com.xiaomi.gamecenter.sdk.MiPayAnswer;

import gameserver.OrderServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Login, pay, logout, exit and anti-addiction. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private static TestGame loggedIn() throws Exception {
		TestGame game = TestGame.start();
		PlatformInterface.doSdkLogin();
		TestGame.idle();
		// Fails early if login did not reach the game, so the calling test runs logged in.
		assertNotNull(game.last("LoginSuccess"));
		return game;
	}

	/** Pays 6.0 for item 101 at the Url and waits for the game or the Xiaomi SDK to hear of it. */
	private static void pay(final TestGame game, String url) throws Exception {
		final int paid = logs("MiCommplatform").size();
		PlatformInterface.doSdkPay("101", "Gem", url, 1, 6.0f, "cp-1");
		// Waits on a condition rather than idling: the wait ends when the game hears a cancel or a
		// new MiCommplatform line appears after the count taken above.
		TestGame.waitFor(() -> game.last("onPayCancel") != null || logs("MiCommplatform").size() > paid);
	}

	@Test
	public void loginSendsLoginSuccessToTheGame() throws Exception {
		TestGame game = loggedIn();
		JSONObject login = new JSONObject(game.last("LoginSuccess"));
		assertEquals("21_guest_2882303761500000001", login.getString("username"));
		assertEquals("21", login.getString("channelLabel"));
		assertFalse(login.getString("token").isEmpty());
		assertTrue(Integer.parseInt(login.getString("uid")) > 0);
	}

	@Test
	public void loginWithoutNetworkStartsNothing() {
		TestGame game = TestGame.start();
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the shadow ConnectivityManager report no connection,
		// so login stops at U8SDK.
		shadowOf(cm).setActiveNetworkInfo(null);
		PlatformInterface.doSdkLogin();
		TestGame.idle();
		assertTrue(logged("U8SDK", "onResult 0 The network now is unavailable"));
		assertFalse(logged("MiCommplatform", "miLogin"));
		assertNull(game.last("LoginSuccess"));
	}

	@Test
	public void payCreatesTheOrderAndPaysItThroughXiaomi() throws Exception {
		// Port 0 lets the system pick a free port; url() gives the address to pay against.
		OrderServer server = new OrderServer(0);
		try {
			TestGame game = loggedIn();
			pay(game, server.url());
			// The order id is read from the server's log and must be the cpOrderId the
			// MiCommplatform pay call received; amount=6 comes from the 6.0f price.
			Matcher order = Pattern.compile("\"OrderID\":\"([^\"]+)\"").matcher(String.join("\n", logs("OrderServer")));
			assertTrue(order.find());
			assertTrue(logged("MiCommplatform", "miUniPay MiBuyInfo{cpOrderId=" + order.group(1) + ", cpUserInfo=xiaomiUserInfo, amount=6,"));
			assertTrue(logged("U8SDK", "onResult 11"));

			MiPayAnswer.set(0);
			try {
				pay(game, server.url());
			} finally {
				// Set back in finally so that a failing pay still leaves -18004 for what follows.
				MiPayAnswer.set(-18004);
			}
			assertTrue(logged("U8SDK", "onResult 10"));
			assertNull(game.last("onPayCancel"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void payCancels() throws Exception {
		OrderServer server = new OrderServer(0);
		String url = server.url();
		TestGame game = TestGame.start();
		try {
			// Not logged in yet, so the pay cancels with type -1.
			PlatformInterface.doSdkPay("101", "Gem", url, 1, 6.0f, "cp-1");
			TestGame.idle();
			assertEquals("{\"type\":-1}", game.last("onPayCancel"));
		} finally {
			server.stop();
		}

		game = loggedIn();
		// The server was stopped above, so this order request fails and cancels with type -2.
		pay(game, url);
		assertEquals("{\"type\":-2}", game.last("onPayCancel"));

		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		broken.createContext("/", exchange -> {
			// /ret gets a JSON object, /500 an HTTP 500 and every other path plain text; all three
			// must cancel with -2.
			byte[] body = (exchange.getRequestURI().getPath().equals("/ret") ? "{\"ret\":1}" : "not json").getBytes();
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/500") ? 500 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		broken.start();
		String base = "http://" + broken.getAddress().getHostString() + ":" + broken.getAddress().getPort();
		try {
			for (String path : new String[]{"/500", "/text", "/ret"}) {
				// Cleared so that last() shows this path's answer and not the previous one.
				game.received.clear();
				pay(game, base + path);
				assertEquals(path, "{\"type\":-2}", game.last("onPayCancel"));
			}
		} finally {
			broken.stop(0);
		}
		// None of the failed orders may reach the pay call.
		assertFalse(logged("MiCommplatform", "miUniPay"));
	}

	@Test
	public void logoutTellsTheGameAndClearsRoleData() {
		TestGame game = TestGame.start();
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleName, "Hero");
		PlatformInterface.GameToPlatformLogout();
		TestGame.idle();
		assertNotNull(game.last("PlatformToGameLogout"));
		// Logout resets the role name to the same placeholder an unset name shows in
		// DealMessageTest.
		assertEquals("无", PlatformInterface.getRoleName());
	}

	@Test
	public void exitRunsTheXiaomiExit() {
		TestGame.start();
		// Cleared first so that wasKilled below reflects only this exit.
		ShadowProcess.clearKilledProcesses();
		assertEquals(1, PlatformInterface.ExitGame());
		assertTrue(logged("MiCommplatform", "miAppExit"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void antiAddictionLogsOutMinorsAfterTheirTime() {
		TestGame game = TestGame.start();
		String result = "{\"channel\":\"21\",\"isRealName\":true,\"isAdult\":%s,\"playerDuration\":%d}";
		// An adult at 120 and a minor at 89 cause no logout; the same result for a minor at 90
		// below does.
		U8SDK.getInstance().onResult(29, String.format(result, "true", 120));
		U8SDK.getInstance().onResult(29, String.format(result, "false", 89));
		TestGame.idle();
		assertNull(game.last("PlatformToGameLogout"));

		U8SDK.getInstance().onResult(29, String.format(result, "false", 90));
		TestGame.idle();
		assertNotNull(game.last("PlatformToGameLogout"));
	}
}
