/*
 * Integer identifiers for plugin kinds 1 through 7, plus the SDK version string.
 */
package com.u8.sdk;

/**
 * SDK常量类
 *
 */
public class Constants {

	/**
	 * 用户组件标识
	 */
	public final static int PLUGIN_TYPE_USER = 1;
	/**
	 * 支付组件标识
	 */
	public final static int PLUGIN_TYPE_PAY = 2;
	/**
	 * 推送组件标识
	 */
	public final static int PLUGIN_TYPE_PUSH = 3;
	/**
	 * 分享组件标识
	 */
	public final static int PLUGIN_TYPE_SHARE = 4;
	/**
	 * 数据分析组件标识
	 */
	public final static int PLUGIN_TYPE_ANALYTICS = 5;
	

	//下载组件
	public final static int PLUGIN_TYPE_DOWNLOAD = 6;


	//特殊组件
	public final static int PLUGIN_TYPE_SPECIAL = 7;




	/**
	 * Not final, so unlike the identifiers above it can be reassigned at run time.
	 */
	public static String SDK_VERSION = "2.0.0";
	
}
