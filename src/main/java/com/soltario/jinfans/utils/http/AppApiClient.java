/*
 * Sends requests to the application endpoint through the shared HTTP utility of LocalApplication.
 * Helpers such as getCategory build query parameters, getAppData fixes the URL and GET method, and
 * send hands each request to an ApiRequestCallback carrying this client and a caller-chosen
 * requestId, so responses can be told apart.
 */
package com.soltario.jinfans.utils.http;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.soltario.jinfans.modules.application.LocalApplication;

import org.apache.http.message.BasicNameValuePair;

public class AppApiClient {

	/**
	 * Fetched once when the class first loads and reused by every send.
	 */
	private static LocalApplication app = LocalApplication.getInstance();
	private static final String TAG = AppApiClient.class.getName();

	Message message;
	boolean running = false;
	Handler handler;

	public AppApiClient(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 以GET方式请求应用接口
	 */
	public void getAppData(RequestParams params,int requestId) {
		String url = "http://www.appserver.example/ajax.php?action=app&key=YOUR_API_KEY";
		send(url, HttpMethod.GET, params, requestId);
	}

	/**
	 * 获取分类
	 */
	public void getCategory(String modules_type,int requestId) {
		// Sends m=job, job=category and mid set to the given module type as query parameters.
		RequestParams params = QueryParamsUtils.buildParams(
				new BasicNameValuePair("m", "job"),
				new BasicNameValuePair("job", "category"),
				new BasicNameValuePair("mid", modules_type)
				);
		getAppData(params,requestId);
	}

	
	public void send(String url, HttpMethod httpMethod, RequestParams params,
			final int requestId) {

		try {

			// Only this client and the requestId go into the callback; they are how the caller
			// matches a response to its request.
			app.httpUtils.send(httpMethod, url, params, new ApiRequestCallback(this,requestId));

		} catch (Exception e) {
			// Exceptions thrown while starting the request are printed and not rethrown.
			e.printStackTrace();
		}
	}

	}
