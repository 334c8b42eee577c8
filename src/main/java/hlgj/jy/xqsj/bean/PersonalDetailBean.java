/*
 * Detail reply of one repair order: the resident's name, phone and address, the content, time and
 * status.
 */
package hlgj.jy.xqsj.bean;

import java.util.List;

import hlgj.jy.xqsj.base.BaseBean;

/**
 * 维修工单详情
 */
public class PersonalDetailBean extends BaseBean {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	/**
	 * Not Serializable, unlike ListActBean's rows, so it cannot be put into an Intent extra as it
	 * stands.
	 */
	public static class RowsEntity {
		private String userName;
		private String repairContent;
		private String phone;
		private String addr;
		private String times;
		private String statusName;
		private String status;

		public String getUserName() {
			return userName;
		}

		public String getRepairContent() {
			return repairContent;
		}

		public String getPhone() {
			return phone;
		}

		public String getAddr() {
			return addr;
		}

		public String getTimes() {
			return times;
		}

		public String getStatusName() {
			return statusName;
		}

		public String getStatus() {
			return status;
		}
	}
}
