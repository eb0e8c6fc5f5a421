/*
 * Drives each ThirdStatistics call against the TalkingData stubs, which only log, and checks the
 * TalkingData log for the expected text. Each assertion is therefore about which stub method got
 * which arguments. The tests also cover how numeric account-type and gender codes become enum
 * names, and that init with an empty app id stops calls from reaching the stubs.
 */
package com.galrodex.platform;

import static com.galrodex.platform.TestGame.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ThirdStatistics' calls to TalkingData. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Test
	public void callsReachTalkingData() {
		TestGame.start();
		ThirdStatistics.tdgaOnBegin("m1");
		ThirdStatistics.tdgaOnCompleted("m2");
		ThirdStatistics.tdgaOnFailed("m3", "lost");
		ThirdStatistics.tdgaOnPurchase("potion", 2, 100);
		ThirdStatistics.tdgaOnUse("potion", 1);
		ThirdStatistics.tdgaOnChargeRequest("o1", "pack", 6, "CNY", 60, "mi");
		ThirdStatistics.tdgaOnChargeSuccess("o1");
		ThirdStatistics.tdgaOnReward(5, "gift");
		ThirdStatistics.tdgaSetAccount("p1");
		ThirdStatistics.tdgaSetAccountName("Hero");
		ThirdStatistics.tdgaSetAge(20);
		ThirdStatistics.tdgaSetGameServer("s1");
		ThirdStatistics.tdgaSetLevel(3);
		ThirdStatistics.tdgaOnEvent("e1", "{\"a\":1}");
		ThirdStatistics.tdgaOnEvent("e2", "not json");
		// Numbers print as the stubs' parameter types make them: 100, 6, 60 and 5 show as 100.0,
		// 6.0, 60.0 and 5.0 because those parameters are double. The valid JSON event must log a
		// map printed as {a=1}, and the invalid one null data.
		for (String call : new String[]{"mission onBegin m1", "mission onCompleted m2", "mission onFailed m3 lost",
				"item onPurchase potion 2 100.0", "item onUse potion 1", "onChargeRequest o1 pack 6.0 CNY 60.0 mi",
				"onChargeSuccess o1", "onReward 5.0 gift", "p1 setAccountName Hero", "setAge 20", "setGameServer s1",
				"setLevel 3", "onEvent e1 {a=1}", "onEvent e2 null"}) {
			assertTrue(call, logged("TalkingData", call));
		}
		// The account set last is the one later account calls use, so setLevel must log under p2,
		// not p1.
		ThirdStatistics.tdgaSetAccount("p2");
		ThirdStatistics.tdgaSetLevel(4);
		assertTrue(logged("TalkingData", "p2 setLevel 4"));
		// The parsed number must come back as an Integer to equal the boxed 1; text that is not
		// JSON gives null.
		assertEquals(1, ThirdStatistics.getMapForJson("{\"a\":1}").get("a"));
		assertNull(ThirdStatistics.getMapForJson("not json"));
	}

	@Test
	public void accountTypeAndGenderCodesMap() {
		TestGame.start();
		// Three names are required below, and exactly two TYPE10 entries are counted, so two of
		// the four codes must give TYPE10.
		int[] types = {1, 6, 15, 16};
		for (int type : types) {
			ThirdStatistics.tdgaSetAccountType(type);
		}
		int[] genders = {1, 2, 3};
		for (int gender : genders) {
			ThirdStatistics.tdgaSetGender(gender);
		}
		String[] expected = {"setAccountType ANONYMOUS", "setAccountType TYPE1", "setAccountType TYPE10",
				"setGender MALE", "setGender FEMALE", "setGender UNKNOW"};
		for (String call : expected) {
			assertTrue(call, logged("TalkingData", call));
		}
		assertEquals(2, TestGame.logs("TalkingData").stream().filter(m -> m.endsWith("setAccountType TYPE10")).count());
	}

	@Test
	public void emptyAppIdTurnsForwardingOff() {
		TestGame game = TestGame.start();
		// An empty app id must keep both event calls and lifecycle forwarding from reaching
		// TalkingData.
		ThirdStatistics.init(game, "", "u8sdk");
		try {
			ThirdStatistics.tdgaOnBegin("m1");
			PlatformInterface.onResume();
			assertFalse(logged("TalkingData", "onBegin"));
			assertFalse(logged("TalkingData", "onResume"));
		} finally {
			// Runs even when an assertion fails, re-initialising with a non-empty id so forwarding
			// is on again for any test that runs afterwards.
			ThirdStatistics.init(game, "SAMPLE0TD0APP0ID0000000000000000", "u8sdk");
		}
	}
}
