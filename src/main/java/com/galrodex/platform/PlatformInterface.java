/*
 * Bridges a Unity game and a pluggable third-party platform SDK through static state and static
 * methods. init must run first. It stores the game activity, loads the SdkCfg.bytes JSON config
 * from assets, builds sPlatform through ThirdPlatformFactory, and turns on ad tracking when an app
 * key is found. The game then pushes events through DealMessage, which records account and role
 * values in the shared PlatformStatisticsData, reports some of them to Tracking and
 * ThirdStatistics, and forwards each message to sPlatform. Platform results go back to Unity
 * through sendU3dMessage, and the Activity lifecycle callbacks fan out to sPlatform, the ad and
 * statistics helpers, and ActivityLifeCirleMgr.
 */
package com.galrodex.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.dmlt.tracking.sdk.Tracking;
import com.galrodex.thirdPlatform.ThirdPlatformAd;
import com.galrodex.thirdPlatform.ThirdPlatformFactory;
import com.galrodex.utilities.DodBaseContext;
import com.galrodex.utilities.IUnityPlayer;
import com.galrodex.utils.DodLog;
import com.galrodex.utils.DodSdkEngine;
import com.galrodex.utils.XXPermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformInterface
{
	/**
	 * Codes the game passes as dealType to DealMessage. Codes that have no case in its switch,
	 * such as PDTCustomData, are still forwarded to the platform.
	 */
	public class PlatformDealType{
		public static final int PDTSetAreaID = 1;
		public static final int PDTSetAreaName = 2;
		public static final int PDTSetRoleID = 3;
		public static final int PDTSetRoleName = 4;
		public static final int PDTSetRoleLevel = 5;
		public static final int PDTSetRoleJob = 6;
		public static final int PDTSetGold = 7;
		public static final int PDTSetYuan = 8;
		public static final int PDTSetCorpName = 9;
		public static final int PDTSetFightVal = 10;

		/*
		 * 创建角色通知
		 */
		public static final int PDTCreateRole = 11;
		public static final int PDTEnterGame = 12; //进入游戏
		public static final int PDTUserCenter = 13;//调用用户中心
		public static final int PDTSetVipLevel = 14;
		public static final int PDTSetRoleCreateTime = 15;
		public static final int PDTExitGame = 16;//游戏退出
		public static final int PDTSetPayUrl = 17; //设置充值的url
		public static final int PDTChargeSuccess = 18; //充值成功
		public static final int PDTSetGender = 19;
		public static final int PDTAuthInfo = 20; //帐号验证信息
		public static final int PDTSelectRole = 21;//选择角色
		public static final int PDTUpgrade = 22; //角色升级
		public static final int PDTAuthFailed = 23;//验证登录失败
		public static final int PDTTurorialCompletion = 24;
		public static final int PDTAchievementUnlocked = 25;
		public static final int PDTSubscribeMonthCard = 26;
		public static final int PDTFirstPay = 27;//首次充值时调用
		public static final int PDTDailycheck = 28;//每日签到时调用
		public static final int PDTShowCustomerService = 29;
		public static final int PDTShowFullBanner = 30;
		public static final int PDTFinishLoading = 31;
		public static final int PDTNaver = 32;
		public static final int PDTUpgradeSuc = 33;//升级成功时调用
		public static final int PDTLoadDir = 34;//资源加载地址
		public static final int PDTLoadDirSuc = 35;//资源加载成功
		public static final int PDTLevelStage = 36;
		public static final int PDTEventLog = 37;//记录事件
		public static final int PDTClickStore= 38;//点击商城
		public static final int PDTClickCurrencyAdd= 39;
		public static final int PDTClickVnWebCharge= 40;
		public static final int PDTSetMergeAreaID = 41;//合并后的serverid
		public static final int PDTSetMergeAreaName = 42;//合并后的服务器名
        public static final int PDTCustomData = 1000;
	}
    /**
     * Does nothing until init has created sPlatform, like most of the forwarding methods below.
     */
    public static void PreventIndulge(){
	    if (sPlatform != null) {
	        sPlatform.preventIndulge();
        }
    }
    /**
     * Tests the handler held by DodSdkEngine rather than sPlatform, so it only shows whether the
     * engine has been set up.
     */
    static void checkInit() {
		if (DodSdkEngine.getDodApiHandler() == null) {
			throw new IllegalStateException("please invoke PlatformInterface.init() first");
		}
	}
	
	public static void initThirdSdk(){
        DodLog.Log("on init thrid sdk");
		if(sPlatform != null){
			sPlatform.initThirdSdk();
		}
	}

	public static boolean supportSwitchAccount(){
		if(sPlatform != null){
			return sPlatform.supportSwitchAccount();
		}
		return false;
	}

	/**
	 * Tries quickLogin first and returns 1 when it succeeds, without calling login. Otherwise it
	 * returns whatever the platform's login returns, and 0 when there is no platform.
	 */
	public static int doSdkLogin()
	{
        DodLog.Log("on call sdk login");
		if(sPlatform != null){
			if(sPlatform.quickLogin()){
				return  1;
			}
			return  sPlatform.login();
		}
		else {
			Log.e("Unity", "splatform is null");
		}

		return 0;
	}
	
	public static void GameToPlatformLogout()
	{
	    DodLog.i(DodLog.TAG, "GameToPlatformLogout");
		if(sPlatform != null){
			sPlatform.GameToPlatformLogout();
		}
	}



	/**
	 * Returns 0 when no platform exists, so the caller cannot tell that case from a platform that
	 * returns 0.
	 */
	public static int ExitGame()
	{
		if(sPlatform != null){
			return  sPlatform.exitGame();
		}
		return 0;
	}

	public static void doSdkPay(String order, String productid, String productname,
                                int count, float rmb, String other)
	{
		if(sPlatform != null){ sPlatform.doSdkPay(order, productid,productname,count,rmb,other); }
	}
	
	public static void ReqSpringGameFBAct(int id, boolean bIsUrl){
		if(sPlatform != null){ sPlatform.reqSpringGameFBAct(id, bIsUrl); }
	}
	
	/**
	 * Returns an empty string when there is no platform. init calls this only after creating
	 * sPlatform, so the channel reaches ThirdStatistics.
	 */
	public static String getChannelName()
	{
		if(sPlatform != null){
			return  sPlatform.getChannelName();
		}
		return "";
	}
	
	/**
	 * Looks up the "app_name" string resource by name in the activity's own package, and returns
	 * an empty string before init has stored the activity.
	 */
	public static String getAppName(){
		String str = "";
		if (mActivity != null)
		{
			Resources res = mActivity.getResources();
			str = mActivity.getString(res.getIdentifier("app_name", "string", mActivity.getPackageName()));
		}
		return str;
	}
	
	public static JSONObject GetDodSdkCfgJson(){
		return mSdkCfgJson;
	}
	/**
	 * Returns an empty string when the config was never loaded, lacks the key, or holds a value
	 * that cannot be read as a string. init uses these Dod* keys as the fallback source for ad
	 * tracking settings.
	 */
	public static String GetDodSdkCfg(String key){
		String data = "";
		if(mSdkCfgJson != null && mSdkCfgJson.has(key)){
			try {
				data = mSdkCfgJson.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	/**
	 * This getter and the ones below return the last value DealMessage stored, or the default
	 * restored by ClearData.
	 */
	public static String getAccountID(){
		return sStatisticsData.m_accountID;
	}
	
	//获取当前区名，最后一次SETAREANAME的
	public static String getAreaName(){
		return sStatisticsData.m_areaName;
	}
	
	//获取当前区ID，最后一次SETAREAID的
	public static String getAreaID(){
		return sStatisticsData.m_areaID;
	}
	
	//获取当前角色名，最后一次SETROLENAME的
	public static String getRoleName(){
		return sStatisticsData.m_roleName;
	}
	
	//获取当前角色ID，最后一次SETROLEID的
	public static String getRoleID(){
		return sStatisticsData.m_roleID;
	}
	
	//获取当前角色等级，最后一次SETROLELEVEL的
	public static String getLevel(){
		return sStatisticsData.m_roleLevel;
	}

	//获取VIP等级
	public static String getVipLv(){
		return sStatisticsData.m_vipLv;
	}

	//获取充值人民币数量
	public static String getRMBVal(){
		return sStatisticsData.m_rmbVal;
	}

	//获取战斗力
	public static String getFightVal(){
		return sStatisticsData.m_fightVal;
	}

	//获取工会名
	public static String getGameUnionName(){
		return sStatisticsData.m_gameUnionName;
	}

	//角色创建时间
	public static String getRoleCreateTime(){
		return sStatisticsData.m_roleCreateTime;
	}

	//获取游戏帮币余额
	public static String getGameGoldBalance(){
		return sStatisticsData.m_gameGoldBalance;
	}

	//获取当前角色职业，最后一次SETROLEJOB的
	public static String getRoleJob(){
		return sStatisticsData.m_roleJob;
	}

	//获取性别
	public static String getGender(){
		return sStatisticsData.m_gender;
	}

	public static String getMergeAreaID(){
		return sStatisticsData.m_mergeAreaId;
	}
	public static String getMergeAreaName(){
		return sStatisticsData.m_mergeAreaName;
	}
	/**
	 * Single shared record. DealMessage writes it, and ClearData resets it during init and
	 * PlatformToGameLogout.
	 */
	private static PlatformStatisticsData		sStatisticsData = new PlatformStatisticsData();
	
	/**
	 * Updates local state for the known codes first and then forwards every code to sPlatform, so
	 * the platform's DealMessage already sees the new getter values. For example, PDTSetRoleName
	 * followed by a platform call to getRoleName returns the new name.
	 */
	public static void DealMessage(int dealType, String mess)
	{
        DodLog.Log("type is " + dealType + " mess is " + mess);
		switch(dealType)
		{
		case PlatformDealType.PDTSetAreaID:
		{
			sStatisticsData.m_areaID = mess;
            // The area ID is also reported to ThirdStatistics as the game server.
            ThirdStatistics.tdgaSetGameServer(sStatisticsData.m_areaID);
            break;
		}
		case PlatformDealType.PDTSetAreaName:
		{
			sStatisticsData.m_areaName = mess;
			break;
		}
		case PlatformDealType.PDTSetRoleID:
		{
			sStatisticsData.m_roleID = mess;
			break;
		}
		case PlatformDealType.PDTSetRoleName:
		{
			sStatisticsData.m_roleName = mess;
            ThirdStatistics.tdgaSetAccountName(sStatisticsData.m_roleName);
			break;
		}
		case PlatformDealType.PDTSetRoleLevel:
		{
			sStatisticsData.m_roleLevel = mess;
			// The level is reported only after PDTEnterGame and only when tracking is on. A value
			// such as "12a" fails to parse and is logged, but it stays stored.
			if (mEnteredGame && mHaveAdTracking) {
				try {
					int ilv = Integer.parseInt(PlatformInterface.getLevel());

					Tracking.setRoleUpLevel(PlatformInterface.getAccountID(), PlatformInterface.getRoleID(), ilv);
					ThirdStatistics.tdgaSetLevel(ilv);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case PlatformDealType.PDTSetRoleJob:
		{
			sStatisticsData.m_roleJob = mess;
			break;
		}
		case PlatformDealType.PDTSetGold:
		{
			sStatisticsData.m_gameGoldBalance = mess;
			//邦币金额设置
			break;
		}
		case PlatformDealType.PDTSetYuan:
		{
			sStatisticsData.m_rmbVal =  mess;
			//输入人民币
			break;
		}
		case PlatformDealType.PDTSetFightVal:
		{
			sStatisticsData.m_fightVal = mess;
			//战斗力
			break;
		}
		case PlatformDealType.PDTEnterGame:
		{
			// 进入游戏;
			mEnteredGame = true;
			// Uses the account and role IDs already stored by PDTAuthInfo and PDTSetRoleID. If
			// those messages have not arrived yet, the default "0" is sent.
			if (mHaveAdTracking) {
				try {
					Tracking.setLogin(PlatformInterface.getAccountID(), PlatformInterface.getRoleID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case PlatformDealType.PDTChargeSuccess:
		{
			if (mHaveAdTracking) {
				try {
					// Expects string fields GoodID, Price and OrderID. For example,
					// {"GoodID":"101","Price":"6.0","OrderID":"A1"} gives goodsid 101 and amount
					// 6.0, with the currency fixed to CNY. A missing or non-numeric field throws,
					// and the report is skipped.
					JSONObject info = new JSONObject(mess);
					int goodsid = Integer.parseInt(info.getString("GoodID"));
					float amount = Float.parseFloat(info.getString("Price"));
					String oid = info.getString("OrderID");
					Tracking.setRechargeEnd(PlatformInterface.getAccountID(), PlatformInterface.getRoleID(), oid, goodsid, "", "CNY", amount);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case PlatformDealType.PDTExitGame:
		{
			break;
		}
		case PlatformDealType.PDTSetRoleCreateTime:
		{
			sStatisticsData.m_roleCreateTime = mess;
			//设置角色创建时间
			break;
		}
		case PlatformDealType.PDTSetVipLevel:
		{
			sStatisticsData.m_vipLv = mess;
			// 游戏中VIP等级发生变化时，调用此方法；
			break;
		}
		case PlatformDealType.PDTSetCorpName:
		{
			sStatisticsData.m_gameUnionName = mess;
			//设置公会名称
			break;
		}
		case PlatformDealType.PDTSetGender:
		{
			sStatisticsData.m_gender = mess;
			break;
		}
		case PlatformDealType.PDTAuthInfo:
		{
			//登录接口
			JSONObject registerParam = null;
			try {
				// The uin is read as an int and stored as the account ID string before any
				// tracking step. A later failure therefore still leaves the account ID set.
				registerParam = new JSONObject(mess);
				int uin = registerParam.getInt("uin");
				sStatisticsData.m_accountID = String.valueOf(uin);
                ThirdStatistics.tdgaSetAccount(sStatisticsData.m_accountID);
                ThirdStatistics.tdgaSetAccountType(0);
                if (mHaveAdTracking) {
					// Registration is reported only when authtime equals the createtime string
					// parsed as an int. For example, authtime 1700 with createtime "1700" counts
					// as a new account, while 1800 with "1700" does not.
					int authtime = registerParam.getInt("authtime");
					int createtime = Integer.parseInt(registerParam.getString("createtime"));
					if (authtime == createtime) {
						Tracking.setRegister(PlatformInterface.getAccountID());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			break;
		}
		case PlatformDealType.PDTCreateRole:
		{
			// 创建角色;
			if (mHaveAdTracking) {
				try {
					Tracking.setCreateRole(PlatformInterface.getAccountID(), PlatformInterface.getRoleID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
			case PlatformDealType.PDTSetMergeAreaName:
			{
				sStatisticsData.m_mergeAreaName = mess;
				break;
			}
			case PlatformDealType.PDTSetMergeAreaID:
			{
				sStatisticsData.m_mergeAreaId = mess;
				break;
			}
			//回调给公共模块的数据
			case PlatformDealType.PDTUserCenter:
			case PlatformDealType.PDTTurorialCompletion:
			case PlatformDealType.PDTAchievementUnlocked:
			case PlatformDealType.PDTSubscribeMonthCard:
			case PlatformDealType.PDTFirstPay:
			case PlatformDealType.PDTDailycheck:
			case PlatformDealType.PDTShowCustomerService:
			case PlatformDealType.PDTShowFullBanner:
			case PlatformDealType.PDTFinishLoading:
			case PlatformDealType.PDTNaver:
			case PlatformDealType.PDTUpgradeSuc:
			case PlatformDealType.PDTLoadDir:
			case PlatformDealType.PDTLoadDirSuc:
			case PlatformDealType.PDTLevelStage:
			case PlatformDealType.PDTClickCurrencyAdd:
			case PlatformDealType.PDTClickStore:
			case PlatformDealType.PDTSetPayUrl:
			case PlatformDealType.PDTUpgrade:
			case PlatformDealType.PDTSelectRole: {
				break;
			}
			case PlatformDealType.PDTClickVnWebCharge: {
				break;
			}
		}
		// Reached for every dealType, including codes with no case above.
		if (sPlatform != null)
		{
			sPlatform.DealMessage(dealType,mess);
		}
	}

	/**
	 * Resetting mEnteredGame stops level reports until the next PDTEnterGame.
	 */
	private static void ClearData() {
	    DodLog.Log("on clear data");
		sStatisticsData.ClearData();
		mEnteredGame = false;
	}

	public static Activity 			getCurActivity()
	{ 
		return mActivity;
	}

	public static IThirdPlatform 	GetPlatformObj()
	{
		return  sPlatform;
	}
	
	// 返回SDK登录所要的国家和语言信息
	public static String GetSdkCountryInfo()
	{
		if(sPlatform != null){
			return  sPlatform.getSdkCountryInfo();
		}
		return "";
	}
	//获取语言
	public static String GetLocalLanguage()
	{
		Locale locale ;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			locale = mActivity.getResources().getConfiguration().getLocales().get(0);
		} else{
			locale = mActivity.getResources().getConfiguration().locale;
		}

		String str = locale.getLanguage();

		//将安卓返回的旧语言代码转换为新代码
		//印尼语
		if(str.equals("in"))
		{
			str = "id";
		}
		//希伯来语
		if(str.equals("iw"))
		{
			str = "he";
		}
		//意第绪语
		if(str.equals("ji"))
		{
			str = "yi";
		}
		return str + "-" + locale.getCountry();
	}

    /**
     * Returns String values unchanged and Integer values as decimal text. Any other type, or a
     * missing key, gives an empty string. metaData must not be null.
     */
    public static String readMetaString(Bundle metaData, String key) {
        if (!metaData.containsKey(key)) {
            return "";
        }
        Object value = metaData.get(key);

        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Integer) {
            return String.valueOf(value);
        }
        return "";
    }

    /**
     * The order matters. The Unity player is stored before the activity is read from it,
     * PlatformConfig is initialised before its meta-data is read, the config is loaded before the
     * factory runs and before the ad-key fallback, and the platform exists before getChannelName
     * is passed on.
     */
    public static void init(IUnityPlayer player, String listenerName, Bundle data) {
		Log.e("Unity", "init ");
		DodBaseContext.SetUnityPlayer(player);
        mActivity = player.GetGameActivity();
		DodLog.enableLog(false);
        DodSdkEngine.getInstance().start();
		PlatformConfig.Init(mActivity);
		ClearData();
		InitSdkCfg(mActivity);
		sPlatform = ThirdPlatformFactory.create();
		if(sPlatform != null){
			sPlatform.initWithInstance(mActivity, data);
		}

		// Ad settings come from manifest meta-data when AdAppKey is set. Only when it is empty are
		// they read from the Dod* keys in SdkCfg. Either path sets mHaveAdTracking, which gates
		// every Tracking call in this class.
		Bundle bundleMetaData = PlatformConfig.GetMetaData();
		String adAppKey = readMetaString(bundleMetaData, "AdAppKey");

		XXPermissionHelper.RequestPermission(mActivity, Manifest.permission.READ_PHONE_STATE);
	    if (!TextUtils.isEmpty(adAppKey)) {
            XXPermissionHelper.RequestPermission(mActivity, Manifest.permission.READ_PHONE_STATE);
            mHaveAdTracking = true;
            String adChannel = readMetaString(bundleMetaData, "AdChannel");
            String aid = readMetaString(bundleMetaData, "AID");
            String cid = readMetaString(bundleMetaData, "CID");
            String subChannel = readMetaString(bundleMetaData, "SubChannel");
            Tracking.init(mActivity, adAppKey, aid, cid, adChannel, subChannel, false);
        }else{
            adAppKey = PlatformInterface.GetDodSdkCfg("DodAdAppKey");
            if (!TextUtils.isEmpty(adAppKey)) {
                mHaveAdTracking = true;
                String adChannel = PlatformInterface.GetDodSdkCfg("DodAdChannel");
                String aid = PlatformInterface.GetDodSdkCfg("DodAID");
                String cid = PlatformInterface.GetDodSdkCfg("DodCID");
                String subChannel = PlatformInterface.GetDodSdkCfg("DodSubChannel");
                Tracking.init(mActivity, adAppKey, aid, cid, adChannel, subChannel, false);
            }
        }
		String tdid = readMetaString(bundleMetaData, "DodTDID");
		ThirdStatistics.init(mActivity, tdid, getChannelName());
	}

	public static void RequestPermission(String strPermission) {
		DodLog.Log("sdk RequestPermission");
		XXPermissionHelper.RequestPermission(mActivity, strPermission);
	}

	/**
	 * Expects a JSON array of permission names. For example,
	 * ["android.permission.CAMERA","android.permission.RECORD_AUDIO"] becomes a two-element array.
	 * Invalid JSON is logged, and nothing is requested.
	 */
	public static void RequestPermissionList(String strListPermission) {
		DodLog.Log("sdk RequestPermission array");
		try {
			JSONArray permissionArray = new JSONArray(strListPermission);
			List<String> listPermission = new ArrayList<>();
			for (int i=0; i<permissionArray.length(); ++i) {
				listPermission.add(permissionArray.getString(i));
			}

			String[] array = listPermission.toArray(new String[listPermission.size()]);
			XXPermissionHelper.RequestPermission(mActivity, array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs at most once per process. The flag is set before reading, so a missing asset or bad
	 * JSON leaves mSdkCfgJson null and is not retried. The bytes are copied one at a time and
	 * decoded with the platform default charset.
	 */
	private static void InitSdkCfg(Context context) {
		if(m_haveInitCfg)
			return;
		m_haveInitCfg = true;
		try {
			String filename = "SdkCfg.bytes";
			AssetManager assetManager = context.getResources().getAssets();
			InputStream inStream = assetManager.open(filename);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			int ch;
			try {
				while ((ch = inStream.read()) != -1) {
					outStream.write(ch);
				}
			} finally {
				inStream.close();
			}
			String cfgStr = outStream.toString();
			mSdkCfgJson = new JSONObject(cfgStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method and the ones below are callbacks from the platform, relayed to Unity under fixed
	 * callback names.
	 */
	public static void onLoginCancel(JSONObject json) {
		sendU3dMessage("LoginCancel", json);
	}

	public static void onLoginSuccess(JSONObject json) {

		sendU3dMessage("LoginSuccess", json);


	}

	/**
	 * Wraps the platform's code as {"type": code}.
	 */
	public static void onPayCancel(int code) {
		try {
			JSONObject json = new JSONObject();
			json.put("type", code);
			sendU3dMessage("onPayCancel", json);
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	public static void onPaySuccess(JSONObject json) {
		sendU3dMessage("onPaySuccess", json);
	}

	public static void OnPlatformExit(boolean showGameExit) {
		try {
			JSONObject json = new JSONObject();
			// Unity receives the flag as 1 or 0 rather than as a JSON boolean.
			json.put("showGameExit", showGameExit ? 1 : 0);
			sendU3dMessage("OnPlatformExit", json);
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	public static void PlatformToGameLogout(){
	    DodLog.i(DodLog.TAG, "PlatformToGameLogout");
		do {
			if (!mHaveAdTracking)
				break;

			try {
				Integer.parseInt(PlatformInterface.getAccountID());
				Long.parseLong(PlatformInterface.getRoleID());
				Integer.parseInt(PlatformInterface.getAreaID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}while(false);
        // Stored data is cleared before Unity is notified, so the game sees reset values when it
        // handles the callback. The payload is a fixed object, and only the callback name matters.
        ClearData();
        try {
            JSONObject json = new JSONObject();
            json.put("test", "test");
            sendU3dMessage("PlatformToGameLogout", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	public static void SetListener(String name) {
		mListenerName = name;
	}

	/**
	 * A null message is sent as an empty string. The receiving object is the name last given to
	 * SetListener.
	 */
	public static void sendU3dMessage(String cb, JSONObject message) {
		if (message != null) {
			DodBaseContext.UnitySendMessage(mListenerName, cb, message.toString());
		} else {
			DodBaseContext.UnitySendMessage(mListenerName, cb, "");
		}
	}

	public static boolean quickLogin() {
		if(sPlatform != null){
			return  sPlatform.quickLogin();
		}
		return false;
	}

	// region callback

	/**
	 * must called in {@link Activity#onNewIntent(Intent)}<br>
	 * @param intent
	 */
	public static void onNewIntent(Intent intent){
		if (sPlatform != null)
			sPlatform.onNewIntent(intent);
		ActivityLifeCirleMgr.getInstance().onNewIntent(intent);
	}

    /**
	 * must called in {@link Activity#onBackPressed()}<br>
	 */
	public static void onBackPressed() {
		if (sPlatform != null)
			sPlatform.onBackPressed();
	}

	/**
	 * must called in {@link Activity#onRequestPermissionsResult(int, String[], int[])}<br>
	 */
	public static void onRequestPermissionsResult(int request, String[] permissions, int[] results) {
		if (sPlatform != null)
			sPlatform.onRequestPermissionsResult(request, permissions, results);
		ActivityLifeCirleMgr.getInstance().onRequestPermissionsResult(request, permissions, results);
	}

	/**
	 * must called in {@link Activity#onActivityResult(int, int, Intent)}<br>
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (sPlatform != null)
			sPlatform.onActivityResult(requestCode, resultCode, data);
		ActivityLifeCirleMgr.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * must called in {@link Activity#onDestroy()}<br>
	 */
	public static void onDestroy() {
		if (sPlatform != null)
			sPlatform.onDestroy();
        ThirdPlatformAd.onDestroy();
		ActivityLifeCirleMgr.getInstance().onDestroy();
	}

	/**
	 * must called in {@link Activity#onSaveInstanceState(Bundle)}<br>
	 *
	 * @param outState
	 */
	public static void onSaveInstanceState(Bundle outState) {
		if (sPlatform != null)
			sPlatform.onSaveInstanceState(outState);
		ActivityLifeCirleMgr.getInstance().onSaveInstanceState(outState);
	}

	/**
	 * must called in {@link Activity#onPause()}<br>
	 */
	public static void onPause() {
		if (sPlatform != null)
			sPlatform.onPause();
        ThirdPlatformAd.onPause();
		ThirdStatistics.onPause(mActivity);
		ActivityLifeCirleMgr.getInstance().onPause();
	}

	/**
	 * must called in {@link Activity#onResume()}<br>
	 *
	 */
	public static void onResume() {
		if (sPlatform != null)
			sPlatform.onResume();
		ThirdPlatformAd.onResume();
		ThirdStatistics.onResume(mActivity);
		ActivityLifeCirleMgr.getInstance().onResume();
	}

	/**
	 * must called in {@link Activity#onRestart()}<br>
	 *
	 */
	public static void onRestart() {
		if (sPlatform != null)
			sPlatform.onRestart();
		ActivityLifeCirleMgr.getInstance().onRestart();
	}

	public static void onStart() {
		if (sPlatform != null)
			sPlatform.onStart();
		ActivityLifeCirleMgr.getInstance().onStart();
	}

	public static void onStop() {
		if (sPlatform != null)
			sPlatform.onStop();
		ActivityLifeCirleMgr.getInstance().onStop();
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		if (sPlatform != null)
			sPlatform.onConfigurationChanged(newConfig);
		ActivityLifeCirleMgr.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * Exceptions from the platform are swallowed without logging. JLibrary is initialised only if
	 * init has already set mHaveAdTracking before this call.
	 */
	public static void attachBaseContext(Context base) {
		try {
			if (sPlatform != null)
				sPlatform.attachBaseContext(base);
		} catch (Exception e ) {

		}
		if (mHaveAdTracking) {
			try {
				JLibrary.InitEntry(base);
			} catch (Exception e ) {
				e.printStackTrace();
			}
		}
		ActivityLifeCirleMgr.getInstance().attachBaseContext(base);

	}
	// endregion callback

	private static boolean m_haveInitCfg = false;
	private static JSONObject mSdkCfgJson = null;
	private static Activity mActivity;
	/**
	 * Package-private and null until init. Every forwarder checks it before use.
	 */
	static IThirdPlatform sPlatform;
	private static String mListenerName;
	/**
	 * Set by init when either source supplies an ad app key, and never cleared afterwards.
	 */
	private static boolean mHaveAdTracking = false;
	/**
	 * Set by PDTEnterGame and cleared by ClearData. It gates the level-up report.
	 */
	private static boolean mEnteredGame = false;
}
