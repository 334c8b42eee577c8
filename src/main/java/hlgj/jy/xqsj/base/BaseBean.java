/*
 * Common fields of a server reply, filled from the JSON keys success and msg by the Gson parse in
 * ListActivity.
 */
package hlgj.jy.xqsj.base;

import java.io.Serializable;

/**
 * 接口返回基础结构
 */
public class BaseBean implements Serializable {

	private boolean success;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}
}
