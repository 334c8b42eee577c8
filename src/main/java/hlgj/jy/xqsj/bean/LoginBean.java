/*
 * Login reply with a text code instead of BaseBean's success flag. It is Serializable, so the
 * tests can read it back from the main screen's "uid" extra, where rows[0].adminId is the
 * logged-in account's id.
 */
package hlgj.jy.xqsj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录返回
 */
public class LoginBean implements Serializable {

	private String code;
	private String msg;
	private List<RowsEntity> rows;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity implements Serializable {
		private String adminId;
		/**
		 * For the repairman account the tests save this as "1" under RepairLevel.
		 */
		private String categoId;

		public String getAdminId() {
			return adminId;
		}

		public String getCategoId() {
			return categoId;
		}
	}
}
