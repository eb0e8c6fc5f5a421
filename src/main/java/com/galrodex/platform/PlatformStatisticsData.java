/*
 * Mutable record of the current account and role values, all kept as strings. Numeric fields
 * default to "0" and text fields to "无".
 */
package com.galrodex.platform;

public class PlatformStatisticsData {

	public String         m_accountID = "0";
	public String         m_gender = "无";
	public String         m_areaID = "0";
	public String         m_areaName = "无";
    public String         m_roleID = "0";
    public String         m_roleName = "无";
    public String         m_roleLevel = "0";
	public String 		  m_roleJob = "无";//职业

	public String		  m_gameUnionName = "无";	//帮派
	public String         m_gameGoldBalance = "0";	//金币余额

	public String			m_fightVal = "0";//战斗力
	public String         m_rmbVal = "0";// 充值元宝

	public String         m_vipLv = "0";// VIP等级

	public String         m_roleCreateTime = "0";// 角色创建时间

	public String         m_mergeAreaId = "0";// 合并后的区ID
	public String         m_mergeAreaName = "无";// 合并后的区名

    /**
     * Restores exactly the initial values above, so a field added there needs the same default
     * here.
     */
    public void ClearData()
	{
		m_accountID = "0";
		m_gender = "无";
		m_areaID = "0";
		m_areaName = "无";
	    m_roleID = "0";
	    m_roleName = "无";
	    m_roleLevel = "0";
	    m_roleJob = "无";

		m_gameUnionName = "无";
		m_gameGoldBalance = "0";

		m_fightVal = "0";
		m_rmbVal = "0";
		m_vipLv = "0";
		m_roleCreateTime = "0";

		m_mergeAreaId = "0";
		m_mergeAreaName = "无";
	}

}
