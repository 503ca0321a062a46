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
	 * @param p
	 *            NameValuePair
	 * @return RequestParams
	 */
	
	public static RequestParams buildParams(NameValuePair... p) {

		// Pairs are copied in argument order; calling with no pairs gives an empty parameter list.
		RequestParams params = new RequestParams();
		List<NameValuePair> pp = new ArrayList<NameValuePair>();

		for (NameValuePair temp : p) {
			pp.add(temp);
		}

		// All pairs go on the URL query string, not in a request body.
		params.addQueryStringParameter(pp);

		return params;

	}
	
}
