/*
 * Plain holder of the four login values. Only categoId is exposed, as the repair level; the tests
 * read "1" for the repairman account.
 */
package norrira.com.cn.zhxq.jy.demo;

/**
 * 登录信息
 */
public class LoginResult {

	private String code;
	private String msg;
	private String adminId;
	private String categoId;

	public LoginResult(String code, String msg, String adminId, String categoId) {
		this.code = code;
		this.msg = msg;
		this.adminId = adminId;
		this.categoId = categoId;
	}

	/**
	 * 维修级别："1" 维修人员，其他为管理人员
	 */
	public String getRepairLevel() {
		return categoId;
	}
}
