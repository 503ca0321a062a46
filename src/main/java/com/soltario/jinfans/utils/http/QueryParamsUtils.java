/*
 * Converts any number of name/value pairs into a RequestParams that carries them as query-string
 * parameters.
 */
package com.soltario.jinfans.utils.http;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/*******************************
 * 参数工具类
 */
public class QueryParamsUtils {

	/*******************************
	 * 根据参数构造RequestParams
	 * 
	 * @param pairs
	 *            NameValuePair
	 * @return RequestParams
	 */
	
	public static RequestParams buildParams(NameValuePair... pairs) {

		RequestParams params = new RequestParams();
		List<NameValuePair> pairList = new ArrayList<NameValuePair>();

		// Keeps the caller's order; with no arguments an empty list is added.
		for (NameValuePair pair : pairs) {
			pairList.add(pair);
		}

		params.addQueryStringParameter(pairList);

		return params;

	}
	
}
