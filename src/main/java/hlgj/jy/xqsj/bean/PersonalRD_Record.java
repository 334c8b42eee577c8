/*
 * Handling log of a repair order: each entry has its text, its time and up to three picture
 * addresses.
 */
package hlgj.jy.xqsj.bean;

import java.util.List;

import hlgj.jy.xqsj.base.BaseBean;

/**
 * 维修工单处理记录
 */
public class PersonalRD_Record extends BaseBean {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String picurl1;
		private String picurl2;
		private String picurl3;
		private String logContent;
		private String createTime;

		public String getPicurl1() {
			return picurl1;
		}

		public String getPicurl2() {
			return picurl2;
		}

		public String getPicurl3() {
			return picurl3;
		}

		public String getLogContent() {
			return logContent;
		}

		public String getCreateTime() {
			return createTime;
		}
	}
}
