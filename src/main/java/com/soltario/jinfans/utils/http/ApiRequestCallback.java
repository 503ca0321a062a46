/*
 * Serves one string request for a client. It marks the client busy on start and idle on finish,
 * then sends the body or the failure message to the client's handler. The client's running and
 * message fields are shared, and every callback for that client writes them.
 */
package com.soltario.jinfans.utils.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Hands each answer, or the failure's message, to the client's handler as a message whose what
 * is the request id.
 */
class ApiRequestCallback extends RequestCallBack<String> {
	final AppApiClient client;
	final int requestId;

	ApiRequestCallback(AppApiClient client, int requestId) {
		this.client = client;
		this.requestId = requestId;
	}

	@Override
	public void onStart() {
		client.running = true;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The body is sent as it is, unparsed, so the handler receives a String.
		deliver(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failure is delivered the same way as a success, so the handler gets a String either
		// way and can tell them apart only by content.
		deliver(msg);
	}

	private void deliver(Object obj) {
		client.running = false;
		// The message is stored on the client before it is sent, so the latest one stays reachable
		// from the client; each callback overwrites it.
		client.message = client.handler.obtainMessage(requestId, obj);
		client.handler.sendMessage(client.message);
	}
}
