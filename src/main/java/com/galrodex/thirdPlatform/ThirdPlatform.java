/*
 * Connects the game's platform layer (IThirdPlatform and PlatformInterface) to the U8 SDK.
 * initWithInstance must run first: it stores the Activity, registers one IU8SDKListener and starts
 * the SDK, and later calls post work through that Activity. Login goes from login() to
 * U8User.login, then onAuthResult stores the account ID and passes a token JSON to
 * PlatformInterface.onLoginSuccess; doSdkPay depends on that ID. Game events arriving through
 * DealMessage become SubmitSdkExtData calls that carry the role and server state read from
 * PlatformInterface. The remaining Activity callbacks are mostly passed on to U8SDK.
 */
package com.galrodex.thirdPlatform;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformConfig;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.platform.PlatformInterface.PlatformDealType;
import com.galrodex.utilities.DodRequest;
import com.galrodex.utilities.RequestCallback;
import com.galrodex.utils.DodLog;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform{
	/*以下是自定义变量和方法*/
	static Activity mContext;
	private String TAG = this.getClass().getSimpleName();
	/**
	 * Daemon timer that is rebuilt on each initWithInstance and cancelled in onDestroy.
	 */
	Timer timer;
	/**
	 * Set from the U8 user ID in onAuthResult; while it is empty, doSdkPay cancels with -1, so
	 * paying requires a finished login.
	 */
	private String mAccountID;
	/**
	 * Both flags default to false; either one enables the PDTAuthInfo parsing in DealMessage, and
	 * the Tea flag also chooses the channel source in GetStaticsName.
	 */
	private boolean m_haveTeaSDK = false;
	/**
	 * Defaults to true and is overwritten only by the real-name result (onResult code 29), where
	 * it gates the forced logout.
	 */
	private boolean m_isAdult = true; // 是否属于成年人
	private boolean m_haveGDT = false;

	/**
	 * Picks a statistics channel name in priority order: a nonempty SubChannel meta value wins;
	 * otherwise the TeaChannelName meta value when the Tea flag is set, else the U8 current
	 * channel as a decimal string (channel 12 gives "12"). The cast needs the registered platform
	 * object to be a ThirdPlatform, or it throws ClassCastException.
	 */
	public static String GetStaticsName(){
		String statcsName = PlatformInterface.readMetaString(PlatformConfig.GetMetaData(),"SubChannel");
		if (!TextUtils.isEmpty(statcsName))	{
			return statcsName;
		}
		boolean haveTeaSDK = ((ThirdPlatform)PlatformInterface.GetPlatformObj()).m_haveTeaSDK;
		if(haveTeaSDK)
		{
			statcsName = PlatformInterface.readMetaString(PlatformConfig.GetMetaData(),"TeaChannelName");//这里使用配置文件的渠道
		}
		else
		{
			statcsName = String.valueOf(U8SDK.getInstance().getCurrChannel());//这里使用给游戏服务器的渠道
		}
		return statcsName;
	}

	/**
	 * True for null or zero length; a string of spaces counts as non-empty.
	 */
	private boolean IsStringEmpty(String str){
		if (str == null || str.isEmpty()){
			return true;
		}
		return false;
	}
	
	/**
	 * Packs the current role and server state from PlatformInterface into a UserExtraData of the
	 * given type and hands it to U8User. Area ID, gold balance and role create time go through
	 * Integer.parseInt, so a null or non-numeric value throws NumberFormatException to the caller
	 * and nothing is submitted.
	 */
	private void SubmitSdkExtData(int type){
		String id = PlatformInterface.getRoleID();
		
		UserExtraData extraData = new UserExtraData();
		extraData.setDataType(type);
		extraData.setRoleID(id);
		extraData.setRoleName(PlatformInterface.getRoleName());
		extraData.setRoleLevel(PlatformInterface.getLevel());//角色等级，在游戏中的等级
		extraData.setServerID(Integer.parseInt(PlatformInterface.getAreaID()));//游戏区服Id，必须为Integer类型
		extraData.setServerName(PlatformInterface.getAreaName());//游戏区服名称，必须为String类型
		extraData.setMoneyNum(Integer.parseInt(PlatformInterface.getGameGoldBalance()));//用户游戏币剩余金额，必须为Integer类型
		String time = PlatformInterface.getRoleCreateTime();
		Date nowdate =new Date();
		// Milliseconds divided by 1000 gives whole seconds, so 5,999 ms becomes 5; this value is
		// sent as the level-up time on every submission, whatever the type.
		int sec = (int) (nowdate.getTime() / 1000);
		
		extraData.setRoleCreateTime(Integer.parseInt(time));
		extraData.setRoleLevelUpTime(sec);
		U8User.getInstance().submitExtraData(extraData);
	}

	/**
	 * Asks only for READ_PHONE_STATE, and only when it is not yet granted; request code 1024 is
	 * the one that onRequestPermissionsResult matches. Needs mContext to be set, and
	 * checkSelfPermission needs API 23 or later.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission(){
		List<String> lackedPermission = new ArrayList<String>();
		
		if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
	        }
	        
	        if (lackedPermission.size() == 0) {
	        }else {
	        	String [] requestPermissions = new String[lackedPermission.size()];
	        	lackedPermission.toArray(requestPermissions);
	        	mContext.requestPermissions(requestPermissions, 1024);
	        }
	}
	
	/**
	 * Returns false at the first denied entry; an empty array yields true.
	 */
	private boolean hasAllPermissionsGranted(int [] grantResults) {
		for (int grantResult: grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
	        		return false;
	        	}
	        }
	        return true;
	}

	/**
	 * Maps PlatformDealType codes to U8 extra-data types, for example PDTSetAreaID to 1,
	 * PDTSetRoleLevel to 4, PDTCreateRole to 2 and PDTEnterGame to 3. PDTUserCenter, PDTSetPayUrl
	 * and unlisted codes do nothing.
	 */
	@Override
	public void DealMessage(int dealType, String message) {
		Log.i(DodLog.TAG, getChannelName() + " DealMessage type:" + dealType);
		boolean canInit;
		switch(dealType){
		case PlatformDealType.PDTSetAreaID:
			SubmitSdkExtData(1);
			break;
		case PlatformDealType.PDTSetRoleLevel:
			SubmitSdkExtData(4);
			break;
		case PlatformDealType.PDTCreateRole:
			SubmitSdkExtData(2);
			break;
		case PlatformDealType.PDTEnterGame:
			SubmitSdkExtData(3);
			break;
		case PlatformDealType.PDTUserCenter:
			break;
		// Remaining mappings: PDTExitGame to 5, PDTChargeSuccess to 6, PDTUpgrade to 13,
		// PDTUpgradeSuc to 14, PDTLoadDir to 18 and PDTLoadDirSuc to 19.
		case PlatformDealType.PDTExitGame:
			SubmitSdkExtData(5);
			break;
		case PlatformDealType.PDTSetPayUrl:
			break;
		case PlatformDealType.PDTChargeSuccess:
		{
			SubmitSdkExtData(6);
		}
		break;
		// Parsed only when the Tea or GDT flag is set. The message must be JSON with channelname,
		// an int authtime and a numeric createtime string, and canInit becomes true when the two
		// times match, for example authtime 100 with createtime "100". A JSON error is printed and
		// leaves canInit false; a non-numeric createtime throws NumberFormatException, which this
		// catch does not handle.
		case PlatformDealType.PDTAuthInfo:
		{
			if (m_haveTeaSDK || m_haveGDT){
				canInit = false;
				try{
					JSONObject jsonObject = new JSONObject(message);
					String channelMessage = jsonObject.getString("channelname");
					int authtime = jsonObject.getInt("authtime");
					int createTime = Integer.parseInt(jsonObject.getString("createtime"));
					if (authtime == createTime){
						canInit = true;
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
		}
		break;
		case PlatformDealType.PDTUpgrade:
			SubmitSdkExtData(13);
			break;
		case PlatformDealType.PDTUpgradeSuc:
			SubmitSdkExtData(14);
			break;
		case PlatformDealType.PDTLoadDir:
			SubmitSdkExtData(18);
			break;
		case PlatformDealType.PDTLoadDirSuc:
			SubmitSdkExtData(19);
			break;
		}
	}

	@Override
	public void GameToPlatformLogout() {
		// Without SDK logout support this does nothing; the same check drives
		// supportSwitchAccount.
		if(U8User.getInstance().isSupport("logout")) {
			U8SDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					U8User.getInstance().logout();
				}
			});
		}
	}

	@Override
	public void attachBaseContext(Context base) {

	}

	/**
	 * Two steps: the game server at Url creates an order, then its Extension and OrderID go to
	 * U8Pay. A missing extData or account ID, or a throwing U8Pay.pay, cancels with -1. Request,
	 * parse or parameter errors, and a nonzero ret from the server, cancel with -2.
	 */
	@Override
	public void doSdkPay(final String itemID, final String itemName, final String Url,final int num, final float money, final String extData) {
		Log.i(DodLog.TAG, getChannelName() + " pay");
		// The validation and everything after it run on the UI thread, so even the -1 cancel for
		// missing data may be reported after this method has returned.
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (TextUtils.isEmpty(extData)||TextUtils.isEmpty(mAccountID)){
						PlatformInterface.onPayCancel(-1);
						return;
					}
					// Form fields sent to Url. The money field uses Float's string form, so 6.0f
					// is sent as "6.0", and cpOrderId carries extData.
					List<Pair<String, String>> data = new ArrayList<>(0);
					data.add(new Pair<>("channel",getChannelName()));
					data.add(new Pair<>("userID", mAccountID));
					data.add(new Pair<>("productID",itemID));
					data.add(new Pair<>("productName",itemName));
					data.add(new Pair<>("productDesc",itemName));
					data.add(new Pair<>("money", ""+ money));
					data.add(new Pair<>("roleID", PlatformInterface.getRoleID()));
					data.add(new Pair<>("roleName", PlatformInterface.getRoleName()));
					data.add(new Pair<>("serverID", PlatformInterface.getAreaID()));
					data.add(new Pair<>("serverName", PlatformInterface.getAreaName()));
					data.add(new Pair<>("cpOrderId", extData));
					DodRequest.request(Url, data, new RequestCallback() {
						@Override
						public void onSuccess(Object result) {
							// A null result reports nothing at all to PlatformInterface.
							if (result != null) {
								JSONObject json = (JSONObject) result;
								try{
									int ret =  json.getInt("ret");
									boolean success = ret == 0;
									if (success) {
										String extension = "";
										String orderId = "";
										PayParams params;
										try{
											extension =  json.getString("Extension");
											orderId =  json.getString("OrderID");
											params = new PayParams();
											params.setBuyNum(num);
											params.setCoinNum(0);
											params.setExtension(extension);
											// The float price is truncated to an int here, so 6.99
											// becomes 6, while the server request above sent
											// "6.99".
											params.setPrice((int)money);
											params.setProductId(itemID); 		//productId为道具ID，为用户所购买的道具ID
											params.setProductName(itemName);	//productName为道具的名字，为用户所购买的道具名字
											params.setProductDesc(itemName);
											params.setRoleId(PlatformInterface.getRoleID());			//roleId用户的游戏角色ID，为用户当前登录游戏的角色ID
											params.setRoleLevel(Integer.parseInt(PlatformInterface.getLevel()));	//roleLevel用户游戏角色等级，为用户当前游戏的角色等级
											params.setRoleName(PlatformInterface.getRoleName());		//roleName用户游戏角色名称，为用户当前游戏的角色名称
											params.setServerId(PlatformInterface.getAreaID());		//serverId用户的游戏区服ID，为用户所在游戏的服务器ID
											params.setServerName(PlatformInterface.getAreaName());	//serverName用户的游戏区服名称，为用户所在游戏的服务器名字

											params.setVip(PlatformInterface.getVipLv());
											params.setOrderID(orderId);
										}catch (Exception e){
											Log.e(TAG, "获取extension失败");
											PlatformInterface.onPayCancel(-2);
											return;
										}
										try{
											U8Pay.getInstance().pay(params);
										}catch (Exception e){
											// If reporting -1 throws, -2 is reported instead.
											try
											{
												e.printStackTrace();
												PlatformInterface.onPayCancel(-1);
											}catch (Exception f){
												Log.e(TAG, "获取extension失败");
												PlatformInterface.onPayCancel(-2);
											}
										}
									} else {
										Log.e(TAG, "获取extension失败，请点击重试 ret:" + ret);
										PlatformInterface.onPayCancel(-2);
									}
								}catch (Exception e){
									e.printStackTrace();
									Log.e(TAG, "获取extension失败，请点击重试");
									PlatformInterface.onPayCancel(-2);
								}
							}
						}

						@Override
						public void onFail(Object result) {
							Log.e(TAG, "onFail:" + result.toString());
							PlatformInterface.onPayCancel(-2);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					PlatformInterface.onPayCancel(-2);
				}
			}
		});
	}

	@Override
	public int exitGame() {
		DodLog.i(DodLog.TAG, getChannelName() + " exitGame");
		// With SDK exit support, the exit flow is left to U8User; otherwise the platform layer is
		// told to exit at once. Returns 1 in both cases.
		if (U8User.getInstance().isSupport("exit"))
		{
			U8User.getInstance().exit();// 调用SDK的exit()方法
		}
		else
		{
			PlatformInterface.OnPlatformExit(true);
		}
		return 1;
	}

	@Override
	public String getChannelName() {
		// This constant is the prefix of the log lines and the channel field of the pay request.
		return "u8sdk";
	}

	@Override
	public String getSdkCountryInfo() {
		return null;
	}

	@Override
	public void initThirdSdk() {
		Log.i(DodLog.TAG, getChannelName() + "on init third sdk");
	}

	@Override
	public void initWithInstance(Activity activity, Bundle bundle) {
		Log.i(DodLog.TAG, getChannelName() + "on init ThirdPlatform");
		// Only a null activity reaches the exception branch, because any non-null Activity passes
		// the instanceof test.
		mContext = null;
		if(activity != null && activity instanceof Activity)
		{
			mContext = activity;
		}
		else
		{
			throw new RuntimeException("init on ThirdPlatform should be Activity");
		}
		// Cancelling first keeps repeated initialisation from leaving an older timer thread alive;
		// passing true makes the new timer a daemon.
		if (timer != null)
			timer.cancel();
		timer = new Timer(true);

		// The listener is registered before init and onCreate so that callbacks raised during SDK
		// start-up reach it.
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
			@Override
			public void onAuthResult(final UToken authResult) {
				// Submitted on the callback thread before the UI-thread work is posted, so it does
				// not depend on building the login data.
				SubmitSdkExtData(16);
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						Log.i("u8sdk ", "onAuthResult ");
						// Stored before the JSON is built, so doSdkPay can proceed even if
						// building loginData throws and onLoginSuccess is skipped.
						mAccountID = "" + authResult.getUserID();
						JSONObject loginData = new JSONObject();
						try {
							loginData.put("token", authResult.getToken());
							loginData.put("uid", "" + authResult.getUserID());
							loginData.put("username", authResult.getUsername());
							loginData.put("channelLabel", "" + U8SDK.getInstance().getCurrChannel());
							PlatformInterface.onLoginSuccess(loginData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void onResult(final int code, final String msg) {
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						// Only code 1, which submits type 11, and code 29 take action; the other
						// listed codes only log, 23 and 24 are silent, and any other code logs
						// msg.
						switch (code) {
							case 1:
								Log.d(TAG, "初始化成功");
								SubmitSdkExtData(11);
								break;
							case 2:
								Log.d(TAG, "初始化失败");
								break;
							case 4:
								Log.d(TAG, "仅仅是SDK客户端登录成功");
								break;
							case 5:
								Log.d(TAG, "仅仅是SDK客户端登录失败");
								break;
							case 8:
								Log.d(TAG, "退出账号成功,这只是我抽象层告诉你的,无实际作用，具体在onLogout回调里面处理返回游戏主页面");
								break;
							case 9:
								Log.d(TAG, "退出账号失败,这只是我抽象层告诉你的,无实际作用，收到这回调不做处理");
								break;
							case 23:
							case 24:
								break;
							case 29: {//实名认证回调，msg中包含渠道码

								Log.d(TAG, "实名认证查询结果返回");
								// Every field is read before m_isAdult is assigned, so a missing
								// key raises JSONException and keeps the previous flag.
								try {
									JSONObject object = new JSONObject(msg);
									String channel = object.getString("channel");
									boolean isAdult = object.getBoolean("isAdult");
									boolean isRealName = object.getBoolean("isRealName");
									int playerDuration = object.getInt("playerDuration");

									m_isAdult = isAdult;
									Log.d(TAG, "onResult channel" + channel);
									Log.d(TAG, "onResult isAdult" + isAdult);
									Log.d(TAG, "onResult isRealName" + isRealName);
									Log.d(TAG, "onResult playerDuration" + playerDuration);
									Log.i(DodLog.TAG, getChannelName() + "Kai u8sdk m_isAdult " + m_isAdult);
									Log.i(DodLog.TAG, getChannelName() + "Kai u8sdk playerDuration " + playerDuration);
									if(!m_isAdult)
									{
										// A minor with playerDuration 95 is logged out through
										// PlatformInterface.GameToPlatformLogout and shown the
										// toast; at 60 only the logs run. Adults never reach this
										// check.
										if(playerDuration >= 90){
											Log.i(DodLog.TAG, getChannelName() +"Kai u8sdk PlatformToGameLogout " +  playerDuration);
											PlatformInterface.GameToPlatformLogout();
											Toast.makeText(mContext,  "亲爱的玩家\n由于您是未成年人，非节假日仅能游戏1.5小时，今天该下线啦！祝您生活愉快！", Toast.LENGTH_LONG).show();
										}
										Log.i(DodLog.TAG, getChannelName() +" Kai U8sdk TimerTask1 " + U8User.getInstance().isSupport("queryAntiAddiction"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								break;
							}
							default:
								Log.d(TAG, "message=" + msg);
								break;
						}
					}
				});
			}

			@Override
			public void onInitResult(InitResult initResult) {
				Log.d(TAG, "SDK初始化:" + initResult.toString());
			}


			@Override
			public void onLoginResult(final String json) {//login成功时回调
				Log.d(TAG, "onLoginResult=" + json);
			}


			@Override
			public void onLogout() {//退出账号成功时回调
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						Log.d(TAG, "个人中心退出帐号成功");
						// A logout started from the SDK side is passed to the game on the UI
						// thread.
						PlatformInterface.PlatformToGameLogout();
					}
				});
			}


			@Override
			public void onPayResult(final PayResult payResult) {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						// Only logs; the pay outcome is not forwarded to PlatformInterface from
						// here.
						Log.d(TAG, "客户端收到支付回调" + payResult.toString());
					}
				});
			}

			@Override
			public void onSwitchAccount() {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}

			@Override
			public void onSwitchAccount(String message) {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}
		});
		U8SDK.getInstance().init(mContext);
		U8SDK.getInstance().onCreate();
		Log.i(DodLog.TAG, getChannelName() + " InitSDK");
		PlatformConfig.GetMetaData();
	}

	@Override
	public int login() {
		Log.i(DodLog.TAG, getChannelName() + " login");
		// U8User.login is posted to the UI thread, and type 15 is submitted right after posting
		// without waiting for the login outcome, which arrives through onAuthResult. Returns 1 in
		// every case.
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				U8User.getInstance().login();
			}
		});
		SubmitSdkExtData(15);
		return 1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(DodLog.TAG, getChannelName() + "onActivityResult");
		// This and most of the Activity callbacks below are passed straight to U8SDK, so the SDK
		// receives the Activity's lifecycle events.
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
	
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(DodLog.TAG, getChannelName() + " on configuration");
		U8SDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		U8SDK.getInstance().onDestroy();
		// The null check covers an onDestroy that runs before initWithInstance has created a
		// timer.
		if (timer != null)
			timer.cancel();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(DodLog.TAG, getChannelName() + "onNewIntent");
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause() {
		U8SDK.getInstance().onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// The SDK sees every permission result first; for code 1024 both branches are empty.
		U8SDK.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults); 
		
		switch (requestCode) {
		case 1024:
			if (hasAllPermissionsGranted(grantResults)) {				
			} else {
			}
			break;
		default:
			break;
		
		}
	}

	@Override
	public void onRestart() {
		U8SDK.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		U8SDK.getInstance().onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.i(DodLog.TAG, getChannelName() + "on save instance state");
	}

	@Override
	public void onStart() {
		U8SDK.getInstance().onStart();
	}

	@Override
	public void onStop() {
		U8SDK.getInstance().onStop();
	}

	@Override
	public void preventIndulge() {

	}

	@Override
	public boolean quickLogin() {
		return false;
	}

	@Override
	public void reqSpringGameFBAct(int id, boolean bIsUrl) {

	}

	@Override
	public boolean supportSwitchAccount() {
		// Account switching is reported as supported exactly when the SDK supports logout.
		return U8User.getInstance().isSupport("logout");
	}
}
