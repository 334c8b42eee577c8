/*
 * List of repairmen that can take an order: each row holds a display name and the adminId that
 * identifies the person.
 */
package norrira.com.cn.zhxq.jy;

import java.util.List;

import hlgj.jy.xqsj.base.BaseBean;

/**
 * 小区维修人员列表
 */
public class InfoBean extends BaseBean {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String userName;
		private String adminId;

		public String getUserName() {
			return userName;
		}

		public String getAdminId() {
			return adminId;
		}
	}
}
