/*
 * Stand-in for the xUtils 2 HttpException (the library is not served by any registry reached here).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String msg) {
		super(msg);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
