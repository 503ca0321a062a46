/*
 * Fetches a URL's body as text with the Apache HTTP client, using a 3-second connect and 5-second
 * read timeout. Any failure yields an empty string instead of an exception, so callers test for ""
 * rather than catching errors.
 */
package com.soltario.jinfans.utils.updateversion;

import android.util.Log;

import com.soltario.jinfans.view.ToastHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class UrlTextFetcher {
    private static final String TAG = UrlTextFetcher.class.getSimpleName();

    public static String readUrlText(String url) {
        // Reads the body as UTF-8.
        return readUrlText(url, "utf-8");
    }

    public static String readUrlText(String url, String charsetName) {
        BufferedReader reader = null;
        HttpClient httpClient = null;
        try {
            StringBuffer buffer = new StringBuffer();
            httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.useragent", "android");
            HttpParams httpParams = httpClient.getParams();

            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            HttpGet get = new HttpGet();
            get.setHeader("Content-Type","text/plain; charset=utf-8");
            get.setURI(new URI(url));
            HttpResponse response = httpClient.execute(get);
            reader = new BufferedReader(new InputStreamReader(response
                    .getEntity().getContent(), charsetName));
            String line = null;
            String LINE_SEP = System.getProperty("line.separator");
            while ((line = reader.readLine()) != null)
                buffer.append(line + LINE_SEP);
            reader.close();
            String pageContent = buffer.toString();
            Log.i("page", pageContent);
            return pageContent;
        } catch (SocketTimeoutException e) {
            // A timeout also calls ToastHelper.showToast before falling through to the empty
            // result.
            ToastHelper.showToast("网络不稳定,请检查");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            // Runs on success and failure alike, closing the reader and shutting down the client's
            // connections.
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                Log.d("BBB", e.toString());
            }
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
        // Reached only after an exception.
        return "";
    }

}
