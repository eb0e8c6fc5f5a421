/*
 * Static entry points that forward analytics calls for missions, charges, items, rewards, custom
 * events and account fields to one ThirdStatisticsImpl. That instance is created as a
 * ThirdStatisticsTD on the first init with a non-empty app id. Until then it is null, and every
 * forwarding method silently does nothing. Custom event payloads arrive as JSON text and are
 * flattened by getMapForJson before forwarding.
 */
package com.galrodex.platform;

import android.app.Activity;

import com.galrodex.utils.DodLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class Name: ThirdStatistics
 * Function：各渠道数据统计
 */

public class ThirdStatistics {
    /**
     * Shared by every static method; once created it is reused by later inits rather than
     * replaced.
     */
    private static ThirdStatisticsImpl ThirdImpl = null;
    /**
     * Starts true, but that alone forwards nothing while the instance is null; every init call
     * rewrites it.
     */
    private static boolean need = true;

    /**
     * Copies only top-level keys, so "{\"a\":1,\"b\":{\"c\":2}}" gives a two-entry map whose "b"
     * value is still a JSONObject. "{}" gives an empty map; unparsable text such as "" lands in
     * the catch and yields null.
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> jsonKeys = jsonObject.keys();
            Map<String, Object> jsonMap = new HashMap<String, Object>();
            while (jsonKeys.hasNext()) {
                String jsonKey = jsonKeys.next();
                jsonMap.put(jsonKey, jsonObject.get(jsonKey));
            }
            return jsonMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void init(Activity act, String AppId, String AppChannel) {
        // An empty id switches off all forwarding even if an earlier init created the instance; a
        // later init with a non-empty id turns it back on and re-initialises that same instance.
        if (AppId.isEmpty()) {
            need = false;
        } else {
            need = true;
        }

        if (need && ThirdImpl == null) {
            ThirdImpl = new ThirdStatisticsTD();
        }

        if (need)
            ThirdImpl.init(act, AppId, AppChannel);
    }

    public static void onPause(Activity act) {
        if (need && ThirdImpl != null)
            ThirdImpl.onPause(act);
    }

    public static void onResume(Activity act) {
        if (need && ThirdImpl != null)
            ThirdImpl.onResume(act);
    }

    public static void tdgaOnBegin(String missionId) {
        if (need && ThirdImpl != null)
            ThirdImpl.onBegin(missionId);
    }

    public static void tdgaOnChargeRequest(String orderId, String iapId,
                                           double currencyAmount, String currencyType,
                                           double virtualCurrencyAmount, String paymentType) {
        if (need && ThirdImpl != null)
            ThirdImpl.onChargeRequest(orderId, iapId, currencyAmount, currencyType,
                    virtualCurrencyAmount, paymentType);
    }

    public static void tdgaOnChargeSuccess(String orderId) {
        if (need && ThirdImpl != null)
            ThirdImpl.onChargeSuccess(orderId);
    }

    public static void tdgaOnCompleted(String missionId) {
        if (need && ThirdImpl != null)
            ThirdImpl.onCompleted(missionId);
    }

    /**
     * A payload that fails to parse is still forwarded, as a null map.
     */
    public static void tdgaOnEvent(String eventId, String eventJson) {
        if (need && ThirdImpl != null)
            ThirdImpl.onEvent(eventId, getMapForJson(eventJson));
    }

    public static void tdgaOnFailed(String missionId, String cause) {
        if (need && ThirdImpl != null)
            ThirdImpl.onFailed(missionId, cause);
    }

    public static void tdgaOnPurchase(String item, int number, double priceInVirtualCurrency) {
        if (need && ThirdImpl != null)
            ThirdImpl.onPurchase(item, number, priceInVirtualCurrency);
    }

    public static void tdgaOnReward(double virtualCurrencyAmount, String reason) {
        if (need && ThirdImpl != null)
            ThirdImpl.onReward(virtualCurrencyAmount, reason);
    }

    public static void tdgaOnUse(String item, int number) {
        if (need && ThirdImpl != null)
            ThirdImpl.onUse(item, number);
    }

    /**
     * Logs both guard values before the check, so a skipped account assignment shows which
     * condition blocked it.
     */
    public static void tdgaSetAccount(String playerID) {
        DodLog.e("Unity", "call tdga set account " + need + " " + (ThirdImpl != null));
        if (need && ThirdImpl != null)
            ThirdImpl.setAccount(playerID);
    }

    public static void tdgaSetAccountName(String accountName) {
        if (need && ThirdImpl != null)
            ThirdImpl.setAccountName(accountName);
    }

    /**
     * The int code is turned into an enum by the implementation, which falls back to a default for
     * codes it does not list.
     */
    public static void tdgaSetAccountType(int accountType) {
        if (need && ThirdImpl != null)
            ThirdImpl.setAccountType(accountType);
    }

    public static void tdgaSetAge(int age) {
        if (need && ThirdImpl != null)
            ThirdImpl.setAge(age);
    }

    public static void tdgaSetCreateAccount() {
        if (need && ThirdImpl != null)
            ThirdImpl.setCreateAccount();
    }

    public static void tdgaSetGameServer(String gameServer) {
        if (need && ThirdImpl != null)
            ThirdImpl.setGameServer(gameServer);
    }

    public static void tdgaSetGender(int gender) {
        if (need && ThirdImpl != null)
            ThirdImpl.setGender(gender);
    }

    public static void tdgaSetLevel(int level) {
        if (need && ThirdImpl != null)
            ThirdImpl.setLevel(level);
    }
}
