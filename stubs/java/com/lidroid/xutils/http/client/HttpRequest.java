/*
 * Stand-in for the xUtils 2 HttpRequest (the library is not served by any registry reached here):
 * only the method the app uses.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
