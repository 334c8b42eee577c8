/*
 * Reply of the repair-order list. Each row is Serializable so ListActivity can hand a single row
 * to the detail screen as the "bean" extra.
 */
package hlgj.jy.xqsj.bean;

import java.io.Serializable;
import java.util.List;

import hlgj.jy.xqsj.base.BaseBean;

/**
 * 维修工单列表
 */
public class ListActBean extends BaseBean {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity implements Serializable {
		private String userRepairId;
		private String gardenId;
		/**
		 * Status code as text; the tests see "2", "3", "4" and "5" as an order moves on.
		 */
		private String status;
		/**
		 * Display text for status; the list shows it in each row's second line.
		 */
		private String statusName;
		private String repairContent;
		private String times;

		public String getUserRepairId() {
			return userRepairId;
		}

		public String getGardenId() {
			return gardenId;
		}

		public String getStatus() {
			return status;
		}

		/**
		 * The only setter here, so status is the one row field that can change after parsing.
		 */
		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatusName() {
			return statusName;
		}

		public String getRepairContent() {
			return repairContent;
		}

		public String getTimes() {
			return times;
		}
	}
}
