/*
 * Runs HTTP GET and POST requests off the main thread and delivers each outcome to a
 * BaseHttpResponseHandler on the main thread. Both public methods go through execute, which builds
 * the final URL with withQuery and opens an HttpURLConnection. It then reads the status, the
 * headers (headers) and the body (readAll), and posts exactly one handler call through a
 * main-looper Handler. Each request gets its own thread and connection, and requests share nothing
 * but the timeout constant.
 */
package com.melvenor.game.common;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain HTTP(S) requests. Each request runs on its own background thread; the handler is called on
 * the main thread: onSuccess for a 2xx status, onFailure for any other status, and
 * onFailure(0, null, null, e) when the request itself failed.
 */
public class CoreRestClient {

	/**
	 * Used for both the connect timeout and the read timeout, in milliseconds; a request that
	 * stalls past it ends in onFailure(0, null, null, e).
	 */
	private static final int TIMEOUT_MS = 15000;

	/** GET url with params in the query string. */
	public static void executeGet(String url, Map<String, String> params, BaseHttpResponseHandler handler) {
		execute("GET", url, params, handler);
	}

	/** POST to url with params in the query string and an empty body. */
	public static void executePostQueryParameter(String url, Map<String, String> params, BaseHttpResponseHandler handler) {
		execute("POST", url, params, handler);
	}

	private static void execute(final String method, final String url, final Map<String, String> params,
			final BaseHttpResponseHandler handler) {
		// Created on the calling thread but bound to the main looper, so the posted runnables run
		// on the main thread whichever thread called execute.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(withQuery(url, params)).openConnection();
					try {
						connection.setRequestMethod(method);
						connection.setConnectTimeout(TIMEOUT_MS);
						connection.setReadTimeout(TIMEOUT_MS);
						if ("POST".equals(method)) {
							connection.setDoOutput(true);
							// Opening and closing the output stream sends the POST with an empty
							// body, so the params travel only in the query string.
							connection.getOutputStream().close();
						}
						// getResponseCode sends the request if it has not gone out yet and blocks
						// this background thread until the status arrives.
						final int code = connection.getResponseCode();
						final Map<String, String> headers = headers(connection);
						final boolean ok = code >= 200 && code < 300;
						// Non-2xx bodies come from the error stream, which can be null when there
						// is no body; readAll turns that into an empty array, so a received status
						// never comes with a null body.
						final byte[] body = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (ok) {
									handler.onSuccess(code, headers, body);
								} else {
									handler.onFailure(code, headers, body, new IOException("HTTP status " + code));
								}
							}
						});
					} finally {
						// The callback is only queued at this point, so the handler works on the
						// headers and byte array already read, never on the connection.
						connection.disconnect();
					}
				} catch (final IOException e) {
					// Any IOException ends here, including a malformed URL, a timeout or a read
					// error; status, headers and body are unknown, which is why 0 and nulls are
					// passed.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							handler.onFailure(0, null, null, e);
						}
					});
				}
			}
		}).start();
	}

	private static String withQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		if (query.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	/** Response headers, the values of a repeated header joined with ", "; the status line is left out. */
	private static Map<String, String> headers(HttpURLConnection connection) {
		Map<String, String> headers = new HashMap<String, String>();
		for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
			// HttpURLConnection reports the status line under a null key, and HashMap would accept
			// that key, so this check is what keeps the status line out.
			if (entry.getKey() != null) {
				headers.put(entry.getKey(), String.join(", ", entry.getValue()));
			}
		}
		return headers;
	}

	/** The whole stream, or an empty array when there is none. */
	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in == null) {
			return out.toByteArray();
		}
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Closing in finally releases the stream even when a read fails; that IOException then
			// reaches the catch in execute and becomes a status-0 failure.
			in.close();
		}
		return out.toByteArray();
	}
}
