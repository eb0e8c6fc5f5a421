/*
 * Backs the analytics interface with the TalkingDataGA SDK. Init, pause and resume go straight to
 * TalkingDataGA. Mission, currency, item and custom-event calls first make sure a TDGAAccount
 * exists, then call the matching static TDGAMission, TDGAVirtualCurrency, TDGAItem or
 * TalkingDataGA method. getTDGAAccount builds the account lazily from the stored player id and
 * caches it, and setAccount swaps it by storing a new id and rebuilding. Profile setters apply to
 * the cached account and swallow any exception it throws.
 */
package com.galrodex.platform;

import android.app.Activity;

import com.galrodex.utils.DodLog;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAAccount.AccountType;
import com.tendcloud.tenddata.TDGAAccount.Gender;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

/**
 * Class Name: ThirdStatisticsTD
 * Function：TalkingData各渠道数据统计
 */

public class ThirdStatisticsTD implements ThirdStatisticsImpl {
    /**
     * Evaluates to "ThirdStatisticsTD" for instances of this class; used as the log tag
     * throughout.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Static, so every instance shares one account. setAccount replaces it with one for the new id.
     */
    private static TDGAAccount tdgaAccount = null;
    /**
     * Read when the account is created.
     */
    private static String mAccountID = null;

    /**
     * Only this method assigns a non-null account; called before any setAccount, it passes a null
     * id to TDGAAccount.setAccount.
     */
    public TDGAAccount getTDGAAccount() {
        if (tdgaAccount == null) {
            tdgaAccount = TDGAAccount.setAccount(mAccountID);
        }
        return tdgaAccount;
    }

    @Override
    public void init(Activity act, String AppId, String AppChannel) {
        DodLog.i(TAG, "init");
        // Does not touch the account, so init, pause and resume work before any player id is
        // known.
        TalkingDataGA.init(act, AppId, AppChannel);
    }

    @Override
    public void onBegin(String missionId) {
        DodLog.i(TAG, "onBegin");
        // Every tracked event makes sure an account exists first. If this runs before setAccount,
        // the account is created with a null id, and a later setAccount replaces it.
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAMission.onBegin(missionId);
    }

    @Override
    public void onChargeRequest(String orderId, String iapId,
                                double currencyAmount, String currencyType,
                                double virtualCurrencyAmount, String paymentType) {
        DodLog.i(TAG, "onChargeRequest");
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType,
                virtualCurrencyAmount, paymentType);
    }

    @Override
    public void onChargeSuccess(String orderId) {
        // The only event method that logs its argument, which lets a success be matched to its
        // order id in the log.
        DodLog.i(TAG, "onChargeSuccess orderID:" + orderId);
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAVirtualCurrency.onChargeSuccess(orderId);
    }

    @Override
    public void onCompleted(String missionId) {
        DodLog.i(TAG, "onCompleted");
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAMission.onCompleted(missionId);
    }

    @Override
    public void onEvent(String eventId, Map<String, Object> eventJson) {
        DodLog.i(TAG, "onEvent");
        if (tdgaAccount == null)
            getTDGAAccount();

        // The map may be null when the caller could not parse the JSON payload; it is handed on as
        // is.
        TalkingDataGA.onEvent(eventId, eventJson);
    }

    @Override
    public void onFailed(String missionId, String cause) {
        DodLog.i(TAG, "onFailed");
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAMission.onFailed(missionId, cause);
    }

    @Override
    public void onPause(Activity act) {
        DodLog.i(TAG, "onPause");
        TalkingDataGA.onPause(act);
    }

    @Override
    public void onPurchase(String item, int number, double priceInVirtualCurrency) {
        DodLog.i(TAG, "onPurchase");
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAItem.onPurchase(item, number, priceInVirtualCurrency);
    }

    @Override
    public void onResume(Activity act) {
        DodLog.i(TAG, "onResume");
        TalkingDataGA.onResume(act);
    }

    @Override
    public void onReward(double virtualCurrencyAmount, String reason) {
        DodLog.i(TAG, "onReward");
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
    }

    @Override
    public void onUse(String item, int number) {
        DodLog.i(TAG, "onUse");
        if (tdgaAccount == null)
            getTDGAAccount();

        TDGAItem.onUse(item, number);
    }

    @Override
    public void setAccount(String playerID) {
        DodLog.i(TAG, "setAccount " + playerID);
        // Stored statically, so every instance and any later lazy creation use this id; after
        // setAccount("p1") accounts are built for "p1".
        mAccountID = playerID;
        // Stores the id, then creates the account for it in place of any earlier one.
        tdgaAccount = null;
        // Runs even when playerID equals the stored id, so repeating setAccount("p1") calls
        // TDGAAccount.setAccount again each time.
        getTDGAAccount();
    }

    @Override
    public void setAccountName(String accountName) {
        DodLog.i(TAG, "setAccountName");
        try {
            // Creates the account first if none is cached, using the current id; an exception from
            // either step is caught and ignored, so the caller sees no failure.
            getTDGAAccount().setAccountName(accountName);
        } catch (Exception e) {
        }
    }

    @Override
    public void setAccountType(int accountType) {
        DodLog.i(TAG, "setAccountType");
        // Default for codes outside 0..15, so 42 or -1 both end up as TYPE10, the same as 15.
        AccountType type = AccountType.TYPE10;

        // Codes follow the interface's list: 3 maps to QQ, and custom types 1 to 10 use codes 6 to
        // 15.
        switch (accountType) {
            case 0:
                type = AccountType.REGISTERED;
                break;
            case 1:
                type = AccountType.ANONYMOUS;
                break;
            case 2:
                type = AccountType.ND91;
                break;
            case 3:
                type = AccountType.QQ;
                break;
            case 4:
                type = AccountType.QQ_WEIBO;
                break;
            case 5:
                type = AccountType.SINA_WEIBO;
                break;
            case 6:
                type = AccountType.TYPE1;
                break;
            case 7:
                type = AccountType.TYPE2;
                break;
            case 8:
                type = AccountType.TYPE3;
                break;
            case 9:
                type = AccountType.TYPE4;
                break;
            case 10:
                type = AccountType.TYPE5;
                break;
            case 11:
                type = AccountType.TYPE6;
                break;
            case 12:
                type = AccountType.TYPE7;
                break;
            case 13:
                type = AccountType.TYPE8;
                break;
            case 14:
                type = AccountType.TYPE9;
                break;
            case 15:
                type = AccountType.TYPE10;
                break;
        }

        // Same create-if-needed and ignore-exceptions pattern as setAccountName.
        try {
            getTDGAAccount().setAccountType(type);
        } catch (Exception e) {
        }
    }

    @Override
    public void setAge(int age) {
        DodLog.i(TAG, "setAge");
        try {
            getTDGAAccount().setAge(age);
        } catch (Exception e) {
        }
    }

    @Override
    public void setCreateAccount() {
        // Only ensures an account exists for the current id; once one is cached this does nothing,
        // and it writes no log line.
        getTDGAAccount();
    }

    @Override
    public void setGameServer(String gameServer) {
        DodLog.i(TAG, "setGameServer");
        try {
            getTDGAAccount().setGameServer(gameServer);
        } catch (Exception e) {
        }
    }

    @Override
    public void setGender(int gender) {
        DodLog.i(TAG, "setGender");
        // Codes other than 1 and 2, including negatives, stay UNKNOW, so 0 and 7 report the same
        // gender.
        Gender sex = Gender.UNKNOW;

        switch (gender) {
            case 0:
                sex = Gender.UNKNOW;
                break;
            case 1:
                sex = Gender.MALE;
                break;
            case 2:
                sex = Gender.FEMALE;
                break;
        }

        try {
            getTDGAAccount().setGender(sex);
        } catch (Exception e) {
        }
    }

    @Override
    public void setLevel(int level) {
        DodLog.i(TAG, "setLevel");
        try {
            // Level passes through unchanged; as with the other setters, the account is created
            // first if needed and failures are ignored.
            getTDGAAccount().setLevel(level);
        } catch (Exception e) {
        }
    }
}
