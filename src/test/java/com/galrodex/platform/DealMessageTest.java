/*
 * DealMessage takes a numeric type and a text value. The tests send either raw numbers or
 * PlatformDealType constants, then read the values back through PlatformInterface getters or check
 * the lines logged for the statistics, tracking and MiCommplatform tags.
 */
package com.galrodex.platform;

import static com.galrodex.platform.PlatformInterface.DealMessage;
import static com.galrodex.platform.TestGame.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrodex.platform.PlatformInterface.PlatformDealType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game data sent through DealMessage. */
@RunWith(RobolectricTestRunner.class)
public class DealMessageTest {

	@Test
	public void valuesAreStoredAndReadBack() {
		TestGame.start();
		// Each pair is a type number and its value; the asserts below tie them to getters, e.g. 4
		// to getRoleName and 41 and 42 to the merge area.
		String[][] sets = {
				{"1", "7"}, {"2", "Area 7"}, {"3", "42"}, {"4", "Hero"}, {"5", "9"}, {"6", "Mage"}, {"7", "300"},
				{"8", "60"}, {"9", "Guild"}, {"10", "9000"}, {"14", "3"}, {"15", "1600000000"}, {"19", "1"},
				{"41", "70"}, {"42", "Merged"}};
		for (String[] set : sets) {
			DealMessage(Integer.parseInt(set[0]), set[1]);
		}
		assertEquals("7", PlatformInterface.getAreaID());
		assertEquals("Area 7", PlatformInterface.getAreaName());
		assertEquals("42", PlatformInterface.getRoleID());
		assertEquals("Hero", PlatformInterface.getRoleName());
		assertEquals("9", PlatformInterface.getLevel());
		assertEquals("Mage", PlatformInterface.getRoleJob());
		assertEquals("300", PlatformInterface.getGameGoldBalance());
		assertEquals("60", PlatformInterface.getRMBVal());
		assertEquals("Guild", PlatformInterface.getGameUnionName());
		assertEquals("9000", PlatformInterface.getFightVal());
		assertEquals("3", PlatformInterface.getVipLv());
		assertEquals("1600000000", PlatformInterface.getRoleCreateTime());
		assertEquals("1", PlatformInterface.getGender());
		assertEquals("70", PlatformInterface.getMergeAreaID());
		assertEquals("Merged", PlatformInterface.getMergeAreaName());
	}

	@Test
	public void messagesReachXiaomiStatisticsAndTracking() {
		TestGame.start();
		DealMessage(PlatformDealType.PDTSetRoleID, "42");
		DealMessage(PlatformDealType.PDTSetAreaID, "7");
		assertTrue(logged("TalkingData", "setGameServer 7"));
		assertTrue(logged("U8User", "dataType=1,"));
		// Setting the area reports role data at once, with level 0 and the placeholder name
		// because neither has been set yet.
		assertTrue(logged("MiCommplatform", "submitRoleData RoleData{level=0, roleId=42, roleName=无, serverId=7"));

		// uin becomes the account id; an authtime of 100 equal to createtime "100" counts as a new
		// account and is reported as a registration.
		DealMessage(PlatformDealType.PDTAuthInfo, "{\"uin\":1234,\"authtime\":100,\"createtime\":\"100\"}");
		assertEquals("1234", PlatformInterface.getAccountID());
		assertTrue(logged("TalkingData", "setAccountType REGISTERED"));
		assertTrue(logged("Tracking", "setRegister 1234"));

		DealMessage(PlatformDealType.PDTCreateRole, "");
		assertTrue(logged("Tracking", "setCreateRole 1234 42"));
		assertTrue(logged("U8User", "dataType=2,"));

		// Before EnterGame a level change is stored but not sent to Tracking; after it, level 9
		// reaches Tracking, TalkingData and U8User.
		DealMessage(PlatformDealType.PDTSetRoleLevel, "8");
		assertFalse(logged("Tracking", "setRoleUpLevel"));
		DealMessage(PlatformDealType.PDTEnterGame, "");
		assertTrue(logged("Tracking", "setLogin 1234 42"));
		assertTrue(logged("U8User", "dataType=3,"));
		DealMessage(PlatformDealType.PDTSetRoleLevel, "9");
		assertTrue(logged("Tracking", "setRoleUpLevel 1234 42 9"));
		assertTrue(logged("TalkingData", "setLevel 9"));
		assertTrue(logged("U8User", "dataType=4, roleID=42, roleName=无, roleLevel=9"));

		// The charge line carries account 1234, role 42, order A1, good 101 and price 6.0 from the
		// JSON.
		DealMessage(PlatformDealType.PDTChargeSuccess, "{\"GoodID\":\"101\",\"Price\":\"6.0\",\"OrderID\":\"A1\"}");
		assertTrue(logged("Tracking", "setRechargeEnd 1234 42 A1 101  CNY 6.0"));
		assertTrue(logged("U8User", "dataType=6,"));
	}

	@Test
	public void registrationIsReportedOnlyForANewAccount() {
		TestGame.start();
		// authtime 200 differs from createtime 100, so no registration is reported.
		DealMessage(PlatformDealType.PDTAuthInfo, "{\"uin\":55,\"authtime\":200,\"createtime\":\"100\"}");
		assertEquals("55", PlatformInterface.getAccountID());
		assertFalse(logged("Tracking", "setRegister"));
	}

	@Test
	public void nonNumericLevelReportsNothing() {
		TestGame.start();
		DealMessage(PlatformDealType.PDTEnterGame, "");
		// "high" is stored as given, but with no number to report, nothing is sent even after
		// EnterGame.
		DealMessage(PlatformDealType.PDTSetRoleLevel, "high");
		assertEquals("high", PlatformInterface.getLevel());
		assertFalse(logged("Tracking", "setRoleUpLevel"));
		assertFalse(logged("TalkingData", "setLevel"));
	}
}
