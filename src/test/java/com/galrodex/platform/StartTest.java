/*
 * These tests check what starting the application and the game sets up, from the listeners and
 * MiCommplatform init to statistics and ad tracking. They also check how queries read
 * configuration and manifest meta-data, and that each lifecycle call forwarded to
 * PlatformInterface reaches U8SDK, TalkingData and registered ActivityLifeCirleMgr listeners. Most
 * start a game through TestGame and assert on lines logged per tag.
 */
package com.galrodex.platform;

import static com.galrodex.platform.TestGame.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrodex.thirdPlatform.ThirdPlatform;
import com.u8.sdk.MiProxyApplication;
import com.u8.sdk.U8Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Application start, game start, ad tracking, queries and the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void applicationStartCreatesListenersAndInitialisesXiaomi() {
		// No game is started here: these lines come from the application Robolectric creates
		// before the test runs.
		assertTrue(RuntimeEnvironment.getApplication() instanceof U8Application);
		assertTrue(logged("GameApplication", "Application"));
		assertEquals("2882303761500000001", MiProxyApplication.appInfo.getAppId());
		assertTrue(logged("MiCommplatform", "Init MiAppInfo{appId=2882303761500000001, appKey=5170000000001}"));
	}

	@Test
	public void gameStartInitialisesPlatformStatisticsAndTracking() {
		TestGame.start();
		// The platform held by PlatformInterface is the one ThirdPlatformFactory creates.
		assertTrue(PlatformInterface.GetPlatformObj() instanceof ThirdPlatform);
		assertEquals("u8sdk", PlatformInterface.getChannelName());
		assertTrue(logged("ThirdPlatform", "初始化成功"));
		assertTrue(logged("U8User", "submitExtraData UserExtraData{dataType=11"));
		assertTrue(logged("MiCommplatform", "submitRoleData"));
		assertEquals("xiaomi", PlatformInterface.GetDodSdkCfg("DodAdChannel"));
		// A missing key gives an empty string, not null.
		assertEquals("", PlatformInterface.GetDodSdkCfg("NoSuchKey"));
		assertTrue(logged("TalkingData", "init SAMPLE0TD0APP0ID0000000000000000 u8sdk"));
		assertTrue(logged("Tracking", "init sample-ad-app-key 1001 2001 xiaomi u8mi false"));
	}

	@Test
	public void manifestAdAppKeyComesBeforeSdkCfg() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The installed package's manifest meta-data is edited before TestGame.start, so the start
		// reads the new keys; finally removes them again.
		Bundle meta = shadowOf(pm).getInternalMutablePackageInfo("com.abc.adgame.u8sdk").applicationInfo.metaData;
		meta.putString("AdAppKey", "manifest-key");
		meta.putInt("AID", 7);
		try {
			TestGame.start();
		} finally {
			meta.remove("AdAppKey");
			meta.remove("AID");
		}
		// With manifest values, the line starts with the manifest key and AID 7 followed by empty
		// fields, and the sample key is not used.
		assertTrue(logged("Tracking", "init manifest-key 7  "));
		assertFalse(logged("Tracking", "sample-ad-app-key"));
	}

	@Test
	public void attachBaseContextStartsDeviceIdLibraryWhenTrackingIsOn() {
		TestGame game = TestGame.start();
		// Called after TestGame.start has set tracking up, and must start the JLibrary entry.
		PlatformInterface.attachBaseContext(game);
		assertTrue(logged("JLibrary", "InitEntry"));
	}

	@Test
	public void queries() {
		TestGame game = TestGame.start();
		assertEquals("U8 SDK Bridge", PlatformInterface.getAppName());
		// Robolectric's default locale gives en-US.
		assertEquals("en-US", PlatformInterface.GetLocalLanguage());
		Configuration config = game.getResources().getConfiguration();
		// Java keeps Indonesian as the old code "in", yet the language tag comes back as id-ID.
		config.setLocale(new Locale("in", "ID"));
		game.getResources().updateConfiguration(config, null);
		assertEquals("id-ID", PlatformInterface.GetLocalLanguage());

		Bundle meta = new Bundle();
		meta.putString("s", "text");
		meta.putInt("i", 123);
		meta.putBoolean("b", true);
		// readMetaString returns text as is and integers as decimal text; a boolean or a missing
		// key gives an empty string.
		assertEquals("text", PlatformInterface.readMetaString(meta, "s"));
		assertEquals("123", PlatformInterface.readMetaString(meta, "i"));
		assertEquals("", PlatformInterface.readMetaString(meta, "b"));
		assertEquals("", PlatformInterface.readMetaString(meta, "missing"));

		assertEquals("21", ThirdPlatform.GetStaticsName());
		// GetMetaData hands out the live bundle, so a SubChannel entry placed there overrides the
		// default 21 until finally removes it.
		PlatformConfig.GetMetaData().putString("SubChannel", "sub");
		try {
			assertEquals("sub", ThirdPlatform.GetStaticsName());
		} finally {
			PlatformConfig.GetMetaData().remove("SubChannel");
		}
	}

	@Test
	public void lifecycleReachesU8StatisticsAndListeners() {
		TestGame game = TestGame.start();
		final List<String> heard = new ArrayList<>();
		// Overrides every Listener method except attachBaseContext and onRequestPermissionsResult.
		ActivityLifeCirleMgr.Listener listener = new ActivityLifeCirleMgr.Listener() {
			@Override public void onStart() { heard.add("onStart"); }
			@Override public void onResume() { heard.add("onResume"); }
			@Override public void onPause() { heard.add("onPause"); }
			@Override public void onStop() { heard.add("onStop"); }
			@Override public void onRestart() { heard.add("onRestart"); }
			@Override public void onDestroy() { heard.add("onDestroy"); }
			@Override public void onNewIntent(Intent intent) { heard.add("onNewIntent"); }
			@Override public void onActivityResult(int r, int c, Intent d) { heard.add("onActivityResult"); }
			@Override public void onConfigurationChanged(Configuration c) { heard.add("onConfigurationChanged"); }
			@Override public void onSaveInstanceState(Bundle b) { heard.add("onSaveInstanceState"); }
		};
		ActivityLifeCirleMgr.getInstance().register(listener);
		PlatformInterface.onStart();
		PlatformInterface.onResume();
		PlatformInterface.onPause();
		PlatformInterface.onStop();
		PlatformInterface.onRestart();
		PlatformInterface.onNewIntent(new Intent());
		PlatformInterface.onActivityResult(1, 2, null);
		PlatformInterface.onConfigurationChanged(new Configuration());
		PlatformInterface.onSaveInstanceState(new Bundle());
		// Listener has no back-press method, so heard never records one.
		PlatformInterface.onBackPressed();
		PlatformInterface.onDestroy();
		ActivityLifeCirleMgr.getInstance().unregister(listener);

		for (String call : new String[]{"onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
				"onActivityResult 1 2", "onConfigurationChanged", "onDestroy"}) {
			// The onActivityResult line must carry the request and result codes 1 and 2.
			assertTrue(call, logged("U8SDK", call));
		}
		// TalkingData pause and resume lines name the activity as its toString shows.
		assertTrue(logged("TalkingData", "onPause " + game));
		assertTrue(logged("TalkingData", "onResume " + game));
		// The listener hears the calls in the order they were made.
		assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
				"onActivityResult", "onConfigurationChanged", "onSaveInstanceState", "onDestroy"), heard);
	}
}
