package com.galrodex.platform;

import android.app.Activity;

import java.util.Map;

/**
 * Class Name: ThirdStatisticsImpl
 */

public interface ThirdStatisticsImpl {

    /**
     * ThirdStatistics calls this only when AppId is non-empty. It may call it more than once on
     * the same instance, because that instance is reused. Methods below take plain int codes
     * instead of SDK enums. setAccountType and setGender convert them using the ranges listed in
     * their comments.
     */
    void init(Activity act, String AppId, String AppChannel);

    /**
     * ThirdStatistics skips this until an init with a non-empty AppId has run, so an
     * implementation can rely on init having come first.
     */
    void onPause(Activity act);

    /**
     * Receives the same activity argument as onPause and is gated the same way.
     */
    void onResume(Activity act);

    /**
     * 任务开始事件
     *
     * @param missionId 任务编号
     */
    void onBegin(String missionId);

    /**
     * 充值请求事件
     *
     * @param orderId                请求号,ID由开发者设定，简单示例：sw1321307350476193
     * @param iapId                  iapId 充值包名称，或者充值金额
     * @param currencyAmount         本次订单中游戏币的数量
     * @param currencyType           游戏币的币种
     * @param virtualCurrencyAmount  本次交易中虚拟币的数量，这一参数可由用户自行指定,若无需统计可填0
     * @param paymentType            充值渠道 （支付宝，合作运营，中国移动）
     */
    void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType);

    /**
     * 充值成功事件
     *
     * @param orderId 请求号,ID由开发者设定，简单示例：sw1321307350476193
     */
    void onChargeSuccess(String orderId);

    /**
     * 任务完成事件
     *
     * @param missionId 任务编号
     */
    void onCompleted(String missionId);

    /**
     * Event事件
     *
     * @param eventId 事件编号
     * @param eventJson 事件表单
     */
    void onEvent(String eventId, Map<String, Object> eventJson);

    /**
     * 任务失败事件
     *
     * @param missionId 任务编号
     * @param cause     任务失败原因
     */
    void onFailed(String missionId, String cause);

    /**
     * 系统虚拟币赠送事件
     *
     * @param virtualCurrencyAmount 系统奖励的虚拟币数量（游戏初始赠送金币等）
     * @param reason                系统奖励原因（游戏奖励原因）
     */
    void onReward(double virtualCurrencyAmount, String reason);

    /**
     * 道具购买事件
     *
     * @param item                   购买道具名称（如 healingpotion）
     * @param itemNumber             购买道具数量（如 10）
     * @param priceInVirtualCurrency 道具单价（如 100）
     */
    void onPurchase(String item, int itemNumber, double priceInVirtualCurrency);

    /**
     * 道具使用事件
     *
     * @param item       使用道具名称（如 healingpotion）
     * @param itemNumber 使用道具数量（如 10）
     */
    void onUse(String item, int itemNumber);

    /**
     *  设置游戏账号
     *
     * @param playerID
     *            游戏账号
     */
    void setAccount(String playerID);

    /**
     * 设置账号名称
     *
     * @param accountName 账号名称
     */
    void setAccountName(String accountName);

    /**
     * 设置账号类型接口，可以指定正式用户/游客/匿名用户
     *
     * @param accountType
     *            账号类型
     *            <ul>
     *            <li>0, TDGAAccount.AccountType.REGISTERED, 正式用户</li>
     *            <li>1, TDGAAccount.AccountType.ANONYMOUS, 游客</li>
     *            <li>2, TDGAAccount.AccountType.ND91, 91用户</li>
     *            <li>3, TDGAAccount.AccountType.QQ, QQ账号</li>
     *            <li>4, TDGAAccount.AccountType.QQ_WEIBO, QQ微博账号</li>
     *            <li>5, TDGAAccount.AccountType.SINA_WEIBO, 新浪微博账号</li>
     *            <li>6, TDGAAccount.AccountType.TYPE1, 自定义类型 1</li>
     *            <li>7, TDGAAccount.AccountType.TYPE2, 自定义类型 2</li>
     *            <li>8, TDGAAccount.AccountType.TYPE3, 自定义类型 3</li>
     *            <li>9, TDGAAccount.AccountType.TYPE4, 自定义类型 4</li>
     *            <li>10, TDGAAccount.AccountType.TYPE5, 自定义类型 5</li>
     *            <li>11, TDGAAccount.AccountType.TYPE6, 自定义类型 6</li>
     *            <li>12, TDGAAccount.AccountType.TYPE7, 自定义类型 7</li>
     *            <li>13, TDGAAccount.AccountType.TYPE8, 自定义类型 8</li>
     *            <li>14, TDGAAccount.AccountType.TYPE9, 自定义类型 9</li>
     *            <li>15, TDGAAccount.AccountType.TYPE10, 自定义类型 10</li>
     *            </ul>
     */
    void setAccountType(int accountType);

    /**
     * 设置年龄接口
     *
     * @param age
     *            年龄值
     */
    void setAge(int age);

    /**
     * 创建游戏账号
     */
    void setCreateAccount();

    /**
     * 设置用户的游戏服务器
     *
     * @param gameServer
     *            游戏服务器名称
     */
    void setGameServer(String gameServer);

    /**
     * 账户性别
     *
     * @param gender
     *            性别
     *            <ul>
     *            <li>0, TDGAAccount.Gender.UNKNOW, 未知</li>
     *            <li>1, TDGAAccount.Gender.MALE, 男</li>
     *            <li>2, TDGAAccount.Gender.FEMALE,女</li>
     *            </ul>
     */
    void setGender(int gender);

    /**
     * 设置账户等级信息
     *
     * @param level
     *            级别
     */
    void setLevel(int level);

}
