/*
 * Stand-in for xUtils 2's RequestParams: the name/value pairs that go on the URL's query.
 */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Only query parameters are kept, while xUtils 2's RequestParams also holds headers and body
 * parameters.
 */
public class RequestParams {
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();

    public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
        queryStringParams.addAll(nameValuePairs);
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }
}
