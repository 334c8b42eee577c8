/*
 * Stand-in for the xUtils 2 RequestParams (the library is not served by any registry reached here).
 * Holds the body fields and encodes them as application/x-www-form-urlencoded, UTF-8.
 */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	public void addBodyParameter(List<? extends NameValuePair> nameValuePairs) {
		bodyParams.addAll(nameValuePairs);
	}

	public byte[] getBody() {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : bodyParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair.getName(), StandardCharsets.UTF_8)).append('=');
			if (pair.getValue() != null) {
				sb.append(URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8));
			}
		}
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}
}
