/*
 * Stand-in for the xUtils 2 ResponseInfo (the library is not served by any registry reached here).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
