/*
 * Maps the U8SDK operations of init, login, pay, role report and exit onto MiCommplatform, and
 * reports each outcome back through U8SDK.getInstance().onResult as a numeric code and a message.
 * A single instance is created lazily. initSDK should run first: it caches the activity from U8SDK
 * and tells MiCommplatform that the user agreed, while the other methods fetch the context from
 * U8SDK on each call. login and pay first check the network and return early with code 0. Their
 * outcomes arrive later in listener callbacks, whose codes are sorted into a small set of U8SDK
 * result codes.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

/**
 * Defines the overall global management of Mi SDK
 */

public class MiSDK{

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MiSDK instance = null;
    private static String TAG = "XiaoMiSDK";
    private Activity mActivity;

    /**
     * export access interface
     * @return MiSDK manager's instance
     * 对外访问接口
     * @return MiSDK管理类实例
     */
    public static MiSDK getInstance() {

        if (instance == null) {
            instance = new MiSDK();
        }

        return instance;
    }

    private void parseSDKParams(SDKParams sdkParams){
    }

    /**
     * Initialization method
     * 初始化方法
     * @param params
     */
    public void initSDK(SDKParams params) {

        parseSDKParams(params);

        initSDK();

    }

    private void initSDK(){

        // requestPermission and onUserAgreed are called in that order, then init is reported with
        // code 1 as soon as both calls return, not from any callback.
        mActivity = U8SDK.getInstance().getContext();
        //request runtime permissions
        //申请运行时权限
        MiCommplatform.getInstance().requestPermission(mActivity);
        MiCommplatform.getInstance().onUserAgreed(mActivity);
        U8SDK.getInstance().onResult(1, "init success");
    }

    /**
     * call your game's landing interface
     * 调用游戏方登陆接口
     */
    public void login() {

        // With no network, code 0 is reported and MiCommplatform is never called.
        if (!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())) {
            U8SDK.getInstance().onResult(0,
                    "The network now is unavailable");
            return;
        }

        try {
            Log.d(TAG, "start login");

            MiCommplatform.getInstance().miLogin(U8SDK.getInstance().getContext(),
                    new OnLoginProcessListener() {
                        @Override
                        public void finishLoginProcess(int code, MiAccountInfo account) {
                            // On 0, the uid and session id are packed by encodeLoginResult and
                            // passed to onLoginResult after onResult(4). The codes -12 and -102,
                            // and any other code, all report 5 with different messages; the
                            // default message includes the raw code.
                            switch (code) {
                                case 0:
                                    String uid = account.getUid();
                                    String session = account.getSessionId();
                                    U8SDK.getInstance().onResult(4, "客户端登录成功");
                                    //客户端登陆成功，付给game
                                    String loginResult = encodeLoginResult(uid, session);
                                    Log.d(TAG, "loginResult=" + loginResult);
                                    U8SDK.getInstance().onLoginResult(loginResult);
                                    Log.d(TAG, "客户端登录成功");
                                    break;
                                case -12:
                                    U8SDK.getInstance().onResult(5, "客户端取消登录");
                                    Log.d(TAG, "客户端取消登录");
                                    break;
                                case -102:
                                    U8SDK.getInstance().onResult(5, "客户端登录失败");
                                    Log.d(TAG, "客户端登录失败");
                                    break;
                                default:
                                    U8SDK.getInstance().onResult(5, "login failed.code:" + code);
                            }

                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while miLogin is being called land here, reported as code 5
            // with the exception message.
            U8SDK.getInstance().onResult(5, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * For sid "123" and token "abc" the result is {"sid":"123","token":"abc"}. If put fails, the
     * exception is printed and whatever was already added is returned.
     */
    private String encodeLoginResult(String sid, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("sid", sid);
            json.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Call your game's payment interface
     * 调用游戏方的支付接口
     * @param payParams payment parameters
     */
    public void pay(PayParams payParams) {

        if (!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())) {
            U8SDK.getInstance().onResult(0,
                    "The network now is unavailable");
            return;
        }

        //construction payment information
        //构造支付信息
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // Order id and price come from PayParams, and the user info is a fixed string. The extra
        // bundle holds only strings, so numeric values are turned into text with "" + value, and
        // partyName is always "默认".
        miBuyInfo.setCpOrderId(payParams.getOrderID());
        miBuyInfo.setCpUserInfo("xiaomiUserInfo");
        miBuyInfo.setAmount(payParams.getPrice());
        Bundle extraInfo = new Bundle();
        extraInfo.putString("balance", "" + payParams.getCoinNum());
        extraInfo.putString("vip", payParams.getVip());
        extraInfo.putString("lv", "" + payParams.getRoleLevel());
        extraInfo.putString("partyName", "默认");
        extraInfo.putString("roleName", payParams.getRoleName());
        extraInfo.putString("roleId", payParams.getRoleId());
        extraInfo.putString("serverName", payParams.getServerName());
        miBuyInfo.setExtraInfo(extraInfo);

        //start the payment through the xiaomi sdk
        //调用小米sdk支付
        MiCommplatform.getInstance().miUniPay(U8SDK.getInstance().getContext(), miBuyInfo, new OnPayProcessListener() {
            public void finishPayProcess(int code) {
                // 0 and -18006 both report 10; the log shows the latter means payment is still in
                // progress, so only the message tells them apart. -18003, -18004 and every other
                // code report 11.
                switch (code) {
                    case 0:
                        //The order has been paid successfully and is pending delivery
                        //订单已经支付成功，等待发货
                        Log.d(TAG, "客户端支付成功");
                        U8SDK.getInstance().onResult(10, "客户端支付成功");
                        break;
                    case -18006:
                        //Processing payment, no final payment result yet
                        //正在进行支付,尚未支付最终结果
                        Log.d(TAG, "操作正在进行中");
                        U8SDK.getInstance().onResult(10, "pay success or paying.");
                        break;
                    case -18003:
                        //	支付失败
                        Log.d(TAG, "客户端购买失败");
                        U8SDK.getInstance().onResult(11, "客户端购买失败");
                        break;
                    case -18004:
                        ///支付取消
                        Log.d(TAG, "客户端取消支付");
                        U8SDK.getInstance().onResult(11, "客户端取消支付");
                        break;
                    default:
                        U8SDK.getInstance().onResult(11, "pay failed. code:" + code);
                        break;
                }
            }
        });
    }

    /**
     * call your game's role upload interface
     * 调用游戏方角色上报的接口
     * @param data user data
     */
    public void submitExtraData(UserExtraData data) {

        RoleData pInfo = new RoleData();
        pInfo.setLevel(data.getRoleLevel());
        pInfo.setRoleId(data.getRoleID());
        pInfo.setRoleName(data.getRoleName());
        // The server id is sent as text, and the zone id and zone name are always empty.
        pInfo.setServerId(""+data.getServerID());
        pInfo.setServerName(data.getServerName());
        pInfo.setZoneId("");
        pInfo.setZoneName("");
        MiCommplatform.getInstance().submitRoleData(U8SDK.getInstance().getContext(), pInfo);
    }

    /**
     * call the interface when your game has an exit pop-up box
     * 当游戏方有退出弹出框的时候如此调用接口
     */
    public void exit()
    {
        MiCommplatform.getInstance().miAppExit(U8SDK.getInstance().getContext(),new OnExitListner(){
            public void onExit(int code) {
                // The process is killed only when onExit reports 10001; any other code returns and
                // leaves the app running.
                if(code == 10001)
                {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
}
