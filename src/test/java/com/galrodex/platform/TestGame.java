package com.galrodex.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galrodex.utilities.IUnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The tests' game: records what it receives through UnitySendMessage. */
public class TestGame extends Activity implements IUnityPlayer {
	public final List<String> received = new ArrayList<>();

	@Override
	public Activity GetGameActivity() {
		return this;
	}

	@Override
	public void UnitySendMessage(String gameObject, String method, String message) {
		received.add(gameObject + "." + method + " " + message);
	}

	/** The last message of this method the game received, or null. */
	public String last(String method) {
		String found = null;
		for (String message : received) {
			if (message.startsWith("Game." + method + " ")) {
				found = message.substring(method.length() + 6);
			}
		}
		return found;
	}

	/** A game activity that has run PlatformInterface.init as the game does. */
	public static TestGame start() {
		TestGame game = Robolectric.buildActivity(TestGame.class).setup().get();
		PlatformInterface.SetListener("Game");
		PlatformInterface.init(game, "Game", null);
		idle();
		return game;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for answers that come from other threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Messages logged under this tag. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	public static boolean logged(String tag, String part) {
		for (String message : logs(tag)) {
			if (message.contains(part)) {
				return true;
			}
		}
		return false;
	}
}
