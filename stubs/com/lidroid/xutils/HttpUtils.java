/*
 * Stand-in for xUtils 2's HttpUtils: real HTTP through HttpURLConnection on a thread of its own,
 * the callbacks delivered on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int soTimeout = 15 * 1000;

    public HttpUtils configSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
        return this;
    }

    /**
     * Returns nothing here, while xUtils returns an HttpHandler that can cancel the request.
     */
    public <T> void send(final HttpMethod method, String url, RequestParams params,
            final RequestCallBack<T> callBack) {
        final StringBuilder fullUrl = new StringBuilder(url);
        try {
            // Only query-string params are sent here, appended to the URL; xUtils also writes body
            // params into the request entity, as for POST.
            for (NameValuePair pair : params.getQueryStringParams()) {
                fullUrl.append(fullUrl.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        start(callBack, new Work<T>() {
            @SuppressWarnings("unchecked")
            public T run(HttpURLConnection conn) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(callBack, conn, body, 0);
                return (T) body.toString("UTF-8");
            }
        }, fullUrl.toString(), method.name(), 0);
    }

    public void download(String url, final String target, boolean autoResume,
            final boolean autoRename, final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final long existing = autoResume && file.exists() ? file.length() : 0;
        start(callBack, new Work<File>() {
            public File run(HttpURLConnection conn) throws IOException {
                boolean resumed = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                File result = file;
                String disposition = conn.getHeaderField("Content-Disposition");
                if (autoRename && disposition != null && disposition.contains("filename=")) {
                    String name = disposition.substring(disposition.indexOf("filename=") + 9);
                    result = new File(file.getParentFile(), new File(name.replace("\"", "")).getName());
                }
                OutputStream out = new FileOutputStream(result, resumed);
                try {
                    copy(callBack, conn, out, resumed ? existing : 0);
                } finally {
                    out.close();
                }
                return result;
            }
        }, url, "GET", existing);
    }

    private interface Work<T> {
        T run(HttpURLConnection conn) throws IOException;
    }

    private <T> void start(final RequestCallBack<T> callBack, final Work<T> work, final String url,
            final String method, final long resumeFrom) {
        mainHandler.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        new Thread("HttpUtils " + url) {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    // The so-timeout also limits connecting here, while xUtils sets the connection
                    // timeout separately through configTimeout.
                    conn.setConnectTimeout(soTimeout);
                    conn.setReadTimeout(soTimeout);
                    if (resumeFrom > 0) {
                        conn.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        throw new IOException(code + " " + conn.getResponseMessage());
                    }
                    final T result = work.run(conn);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>(result));
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(new HttpException(e.toString(), e), e.toString());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    private void copy(final RequestCallBack<?> callBack, HttpURLConnection conn, OutputStream out,
            final long offset) throws IOException {
        final long total = offset + conn.getContentLength();
        InputStream in = conn.getInputStream();
        try {
            byte[] buffer = new byte[4096];
            long current = offset;
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
                current += n;
                final long loaded = current;
                mainHandler.post(new Runnable() {
                    public void run() {
                        callBack.onLoading(total, loaded, false);
                    }
                });
            }
        } finally {
            in.close();
        }
    }
}
