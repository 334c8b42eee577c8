/*
 * Holds the server endpoint URLs and shared constants for the app's network calls. Every URL is
 * built once, in declaration order, from HOST, so HOST must stay declared before the base strings
 * that read it. Most endpoints are mutable statics, and refleshIp rewrites five of them to point
 * at another base. The final ones and the rest keep the address computed at class load.
 * loginResult is process-wide mutable state shared by every caller.
 */
package norrira.com.cn.zhxq.jy.net;

import android.os.Build;

import norrira.com.cn.zhxq.jy.demo.LoginResult;

/**
 * 流量接口常量类
 */
public class FlowConsts {
	/**
	 * Read once at class load from the flow.host system property, falling back to the given
	 * default when the property is unset. Changing the property later has no effect on any URL
	 * below.
	 */
	public final static String HOST = System.getProperty("flow.host", "203.0.113.10");// 服务器地址
	/**
	 * Server root on port 8080, ending with a slash.
	 */
	public final static String SERVICE = "http://" + HOST + ":8080/";
	/**
	 * Has no trailing slash, so every endpoint built on it starts its path with "/". For example,
	 * zhxq_yj_login is SERVICE_IP + "/zhxq_yj_login.flow?".
	 */
	public final static String SERVICE_IP = "http://" + HOST + ":8080/zhxq";
	/**
	 * Ends with a slash, so endpoints built on it append the file name directly, as in SERVICE_IP2
	 * + "sp_GetShop.flow?". Adding another leading slash would give a double slash.
	 */
	public final static String SERVICE_IP2 = "http://" + HOST + ":8181/zhxq2/";
	public static String key = "YOUR_KEY";// 系统包
	/**
	 * Not final, so any code can change it at run time, and every later reader sees the new value.
	 */
	public static String service = "hn";// 系统接口
	// 系统参数
	public static final String celltype = Build.MODEL;// 手机类型
	/**
	 * Taken from the device's Android release string once, when the class loads.
	 */
	public static final String osversion = Build.VERSION.RELEASE;// 系统版本
	public static final String OS = "android";// 操作系统
	public static final String returnMessage = "success";// 标示

	// 我的物业 的工单状态
	public static final String GIVE = "1";// 待接单
	/**
	 * These status codes, like GIVE above, are the digit strings "1" to "7" rather than numbers,
	 * so they must be compared with equals, not ==.
	 */
	public static final String BACK = "2";// 待审核
	public static final String COMPLETE = "3";// 待评价
	public static final String ON = "4";// 待处理
	public static final String SUBMIT = "5";// 已提交
	public static final String SUBMIT_NO = "6";// 未提交
	public static final String QIANG = "7";// 可抢

	// 工单 状态 需根据 待接单状态 确定是否可以接单 W可以接单 F不可以接单
	public final static String STATUE_Y = "0";
	/**
	 * STATUE_E has the same value "1" as GIVE, so a code can only be read correctly when it is
	 * known which of the two sets it belongs to.
	 */
	public final static String STATUE_E = "1";
	public final static String STATUE_N = "N";
	public final static String STATUE_W = "W";
	public final static String STATUE_F = "F";

	/**
	 * Null until some caller assigns it. It is one static shared by all screens, so readers must
	 * handle null before login has happened.
	 */
	public static LoginResult loginResult;// 登录信息

	/**
	 * 鉴权/登陆
	 */
	public static String zhxq_yj_login = SERVICE_IP + "/zhxq_yj_login.flow?";

	/**
	 * 物业 获取 小区
	 */
	public static String zhxq_jy_GetGardenList = SERVICE_IP2 + "sp_jy_GetGardenList.flow?";

	/**
	 * 物业删除管理员
	 */
	public static String Sys_DelAdminGarden = SERVICE_IP + "/Sys_DelAdminGarden.flow?";

	/**
	 * 物业管理员 修改信息
	 */
	public static String zhxq_UpdateSysAdmin = SERVICE_IP2 + "sp_UpdateSysAdmin.flow?";

	/**
	 * 物业管理员 查询信息
	 */
	public static String zhxq_jy_getsysinfo = SERVICE_IP2 + "sp_GetSysAdmin.flow?";

	/**
	 * 我的物业 业主工单
	 */
	public static String jy_GetUserRepair = SERVICE_IP + "/jy_GetUserRepair.flow?";

	/**
	 * 根据业主工单id 获取业主物业id 获取该业主工单的id
	 */
	public static String jy_getRepairId = SERVICE_IP + "/jy_getRepairId.flow?";

	/**
	 * 物业维修工单列表
	 */
	public static String jy_getRepairList = SERVICE_IP + "/jy_getRepairList.flow?";

	/**
	 * 根据工单id获取工单详情（维修工单、业主工单公用）
	 */
	public static String zhxq_GetUserRepairDetail = SERVICE_IP + "/zhxq_GetUserRepairDetail.flow?";

	/**
	 * refleshIp does not touch this endpoint, so it keeps the SERVICE_IP address even after the
	 * other repair endpoints are redirected.
	 */
	public static String zhxq_GetUserRepairInfo = SERVICE_IP + "/zhxq_GetUserRepairInfo.flow?";
	/**
	 * 更新工单
	 */
	public static String jy_UpdateUserRepair = SERVICE_IP + "/jy_UpdateUserRepair.flow?";

	/**
	 * 按新的服务地址重设部分接口地址
	 */
	public static void refleshIp(String ip) {
		zhxq_yj_login = ip + "/jy_login.flow?";
		// Changes the path to jy_getproperty_result as well as the base, so this endpoint now
		// calls a different server action.
		jy_GetUserRepair = ip + "/jy_getproperty_result.flow?";
		// Keeps the same path as before; only the base address changes.
		jy_getRepairList = ip + "/jy_getRepairList.flow?";
		zhxq_GetUserRepairDetail = ip + "/zhxq_GetUserRepairDetail.flow?";
		jy_UpdateUserRepair = ip + "/jy_UpdateUserRepair.flow?";
	}

	/**
	 * 鉴权/登陆
	 */
	public static String zhxq_yj_login2 = SERVICE_IP2 + "sp_SysLogin.flow?";

	/**
	 * 商城
	 */
	public static String zhxq_get_shop = SERVICE_IP2 + "sp_GetShop.flow?";

	/**
	 * 商户活动列表
	 */
	public static String zhxq_get_shop_activity_list = SERVICE_IP2 + "sp_GetShopActiveList.flow?";

	/**
	 * 商户信息
	 */
	public static String zhxq_get_shop_info = SERVICE_IP2 + "sp_GetShopInfo.flow?";

	/**
	 * 商户类型
	 */
	public static String zhxq_get_shop_type = SERVICE_IP2 + "sp_GetShopType.flow?";

	/**
	 * 省份
	 */
	public static String zhxq_get_province = SERVICE_IP2 + "sp_GetProvince.flow?";

	/**
	 * 城市
	 */
	public static String zhxq_get_city = SERVICE_IP2 + "sp_GetCity.flow?";

	/**
	 * 地区
	 */
	public static String zhxq_get_district = SERVICE_IP2 + "sp_GetDistrict.flow?";

	/**
	 * 修改商户基本信息
	 */
	public static String zhxq_update_shop_info = SERVICE_IP2 + "sp_UpdateShopInfo.flow?";

	/**
	 * 商户登陆登出日志
	 */
	public static String zhxq_insert_sys_login_log = SERVICE_IP2 + "sp_InsertSysLoginLog.flow?";

	/**
	 * 修改商户活动
	 */
	public static String zhxq_update_shop_active = SERVICE_IP2 + "sp_UpdateShopActive.flow?";

	/**
	 * 设置商户开启状态
	 */
	public static String zhxq_update_shop_open_status = SERVICE_IP2 + "sp_UpdateShopOpenStatus.flow?";

	/**
	 * 修改商户设置
	 */
	public static String zhxq_update_shop_set = SERVICE_IP2 + "sp_UpdateShopSet.flow?";

	/**
	 * 添加商户商品类目
	 */
	public static String zhxq_insert_product_catego = SERVICE_IP2 + "sp_InsertProductCatego.flow?";

	/**
	 * 商户商品类目列表
	 */
	public static String zhxq_get_shop_product_catego = SERVICE_IP2 + "sp_GetShopProductCatego.flow?";

	/**
	 * 添加商品
	 */
	public static String zhxq_insert_product = SERVICE_IP2 + "sp_InsertProduct.flow?";

	/**
	 * 商户商品列表
	 */
	public static String zhxq_get_shop_product = SERVICE_IP2 + "sp_GetShopProduct.flow?";

	/**
	 * 商品销售排名
	 */
	public static String zhxq_get_shop_sales_ranking = SERVICE_IP2 + "sp_GetShopSalesRanking.flow?";

	/**
	 * 订单列表
	 */
	public static String zhxq_get_order_list = SERVICE_IP2 + "sp_GetOrderListByOrderStatus.flow?";

	/**
	 * 更新订单状态
	 */
	public static String zhxq_update_order_status = SERVICE_IP2 + "sp_UpdateOrderStatus.flow?";

	/**
	 * 评论列表
	 */
	public static String zhxq_get_shop_comment_list = SERVICE_IP2 + "sp_GetShopCommentList.flow?";

	/**
	 * 更新商品状态
	 */
	public static String zhxq_update_shop_product_status = SERVICE_IP2 + "sp_UpdateShopProductStatus.flow?";

	/**
	 * 图片上传
	 */
	public static String zhxq_upload_htm = "http://" + HOST + ":8181/yihome/file/upload.htm";

	/**
	 * 商户设置
	 */
	public static String zhxq_get_shop_set = SERVICE_IP2 + "sp_GetShopSet.flow?";

	/**
	 * 商户推送
	 */
	public static String zhxq_get_shop_notic = SERVICE_IP2 + "sp_GetShopNotic.flow?";

	/**
	 * 将推送设置为已读
	 */
	public static String zhxq_update_shop_notic_read = SERVICE_IP2 + "sp_UpdateShopNoticRead.flow?";

	/**
	 * 添加商户活动
	 */
	public static String zhxq_insert_shop_active = SERVICE_IP2 + "sp_InsertShopActive.flow?";

	/**
	 * 广告图
	 */
	public static String zhxq_getad = SERVICE_IP2 + "zhxq_getad.flow?";

	/**
	 * 订单商品列表
	 */
	public static String Get_Order_Product_List = SERVICE_IP2 + "sp_GetOrderProductList.flow?";

	/**
	 * 订单商户活动列表
	 */
	public static String Get_Order_Shop_Active_List = SERVICE_IP2 + "sp_GetOrderShopActiveList.flow?";

	/**
	 * 商品信息
	 */
	public static String Get_Shop_Product_Info = SERVICE_IP2 + "sp_GetShopProductInfo.flow?";

	/**
	 * 修改商品信息
	 */
	public static String Update_Product = SERVICE_IP2 + "sp_UpdateProductNew.flow?";

	/**
	 * 获取筛选条件
	 */
	public static String Get_Order_Filter = SERVICE_IP2 + "sp_GetOrderFilter.flow?";

	/**
	 * 修改订单状态
	 */
	public static String Update_Order_Status_New = SERVICE_IP2 + "sp_UpdateOrderStatusNew.flow?";

	/**
	 * 订单关闭原因
	 */
	public static String Get_Order_Close_Reason = SERVICE_IP2 + "sp_GetOrderCloseReason.flow?";

	/**
	 * 订单列表 经纬度
	 */
	public static String zhxq_get_order_list_valid = SERVICE_IP2 + "sp_GetOrderListByPage.flow?";

	//银行卡相关逻辑接口
			public static final String Get_Bank_Type = SERVICE_IP2+"sp_GetBankType.flow";
	/**
	 * Like Get_Bank_Type above, the final endpoints from here on end in ".flow" with no "?",
	 * unlike the mutable ones above. refleshIp cannot change them.
	 */
	public static final String Get_Shop_Bank_Card = SERVICE_IP2+"sp_GetShopBankCard.flow";
	public static final String Del_Shop_Bank_Card = SERVICE_IP2+"sp_DelShopBankCard.flow";
	public static final String Insert_Shop_Bank_Card = SERVICE_IP2+"sp_InsertShopBankCard.flow";
	public static final String Get_Shop_Cash = SERVICE_IP2+"sp_GetShopCash.flow";
	//流水
	public static final String Get_Shop_Order_Date = SERVICE_IP2+"sp_GetShopOrderDate.flow";
	public static final String Get_Shop_Order_List = SERVICE_IP2+"sp_GetShopOrderList.flow";
	//提现 充值
	public static final String Get_Shop_Amt_Det = SERVICE_IP2+"sp_GetShopAmtDet.flow";
	public static final String Insert_Shop_Amt_Det = SERVICE_IP2+"sp_InsertShopAmtDet.flow";
	
	
	/**
	 * These repair endpoints use SERVICE_IP2 and the sp_ prefix. They are separate from
	 * jy_getRepairList and jy_UpdateUserRepair, which refleshIp can redirect.
	 */
	public final static String Get_User_Repair_List = SERVICE_IP2
			+ "sp_jy_GetUserRepairList.flow";
	public final static String Get_User_Repair_Log = SERVICE_IP2
			+ "sp_GetUserRepairLog.flow";
	public final static String Get_User_Repair_Info = SERVICE_IP2 + "sp_GetUserRepairInfo.flow";
	public final static String Get_Repair_List = SERVICE_IP2 + "sp_jy_GetRepairList.flow";
	public final static String Update_User_Repair = SERVICE_IP2 + "sp_jy_UpdateUserRepair.flow";

}
