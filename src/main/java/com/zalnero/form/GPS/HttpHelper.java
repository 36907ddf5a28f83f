/*
 * Wraps one URL for plain HttpURLConnection requests. Two GET methods differ only in read timeout
 * and return the body as a single string. A POST method streams raw JPEG bytes. Failures are
 * logged and come back as null or false instead of being thrown. The static lastUrl keeps the most
 * recent string that any instance parsed.
 */
package com.zalnero.form.GPS;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpHelper {
	URL url;
	/**
	 * Shared by all instances and overwritten on each successful construction.
	 */
	static String lastUrl = "";

	/**
	 * Constructor
	 * 
	 * @param urlString
	 *            : String representation of the url
	 */
	public HttpHelper(String urlString) {
		try {
			this.url = new URL(urlString);
			// Set only after the parse succeeds, so a malformed string leaves lastUrl unchanged.
			lastUrl = urlString;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads an InputStream and convert it to a String.
	 * 
	 * @param in
	 *            : InputStream to be read
	 * @return String with content of the InputStream
	 */
	private static String readStream(InputStream in) {
		// Lines are joined with no separator because readLine drops line endings; a body "a\nb"
		// comes back as "ab".
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder total = new StringBuilder();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				total.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The stream is closed even after a read error, and whatever was read before it is
		// returned.
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return total.toString();
	}

	/**
	 * GET request with a short read timeout.
	 * 
	 * @return response body, or null if the request failed
	 */
	public final String getResponse() {
		String response = null;
		HttpURLConnection urlConnection = null;

		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			// 500 ms read timeout. A timeout while waiting for the response lands in the catch
			// below and yields null. A timeout during readStream yields the text read so far.
			urlConnection.setReadTimeout(500);
			urlConnection.setDoOutput(false);
			urlConnection.setUseCaches(false);
			try {
				urlConnection.connect();
				InputStream in = new BufferedInputStream(
						urlConnection.getInputStream());
				response = readStream(in);
				urlConnection.disconnect();
			} catch (Exception e) {
				// getResponseCode can throw IOException here as well; the outer catch handles it
				// and response stays null.
				Log.d("error 1",
						String.valueOf(urlConnection.getResponseCode()));
				urlConnection.disconnect();
			}

		} catch (IOException e) {
			Log.d("error", e.getMessage());
		} finally {
			// The finally block disconnects on every path, including an IOException thrown from
			// openConnection or the inner catch.
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return response;
	}

	/**
	 * POST image to server
	 * 
	 * @param imageBytes
	 *            : image in bytes
	 * @return true if the image was posted
	 */
	public final boolean postData(byte[] imageBytes) {
		HttpURLConnection urlConnection = null;
		OutputStream output = null;

		try {
			try {
				urlConnection = (HttpURLConnection) url.openConnection();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				urlConnection.setDoOutput(true);
				// Fixed-length streaming sends exactly imageBytes.length bytes as the body without
				// buffering it all in the connection.
				urlConnection.setFixedLengthStreamingMode(imageBytes.length);
				urlConnection.setUseCaches(false);
				urlConnection.setRequestMethod("POST");
				// A read timeout of 0 waits indefinitely.
				urlConnection.setReadTimeout(0);
				urlConnection.setRequestProperty("Content-Type", "image/jpeg");
				urlConnection.setRequestProperty("Content-Disposition",
						"form-data");
				urlConnection.setRequestProperty("Connection", "Keep-Alive");

				output = new BufferedOutputStream(
						urlConnection.getOutputStream(), imageBytes.length);
				output.write(imageBytes);
				output.flush();
			} catch (Exception e) {

				// Any failure while configuring or writing returns false, and the finally block
				// still disconnects and closes output.
				Log.v("Error de envio", e.getMessage());
				return false;
			}

		} finally {
			urlConnection.disconnect();
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		// true only means the write and flush completed; no response code or body is read.
		return true;

	}

	/**
	 * GET request with a long read timeout.
	 * 
	 * @return response body, or null if the request failed
	 */
	public final String getResponseLongTimeout() {
		String response = null;
		HttpURLConnection urlConnection = null;

		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			// 50000 ms, which is 50 seconds, for slower replies; otherwise the same steps as
			// getResponse.
			urlConnection.setReadTimeout(50000);
			urlConnection.setDoOutput(false);
			urlConnection.setUseCaches(false);
			try {
				urlConnection.connect();
				InputStream in = new BufferedInputStream(
						urlConnection.getInputStream());
				response = readStream(in);
				urlConnection.disconnect();
			} catch (Exception e) {
				Log.d("error 1",
						String.valueOf(urlConnection.getResponseCode()));
				urlConnection.disconnect();
			}

		} catch (IOException e) {
			Log.d("error", e.getMessage());
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return response;
	}
}
