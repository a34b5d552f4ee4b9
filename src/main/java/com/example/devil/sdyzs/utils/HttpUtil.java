/*
 * Sends JSON POST requests on background threads and hands the reply to a Handler; it also fetches
 * plain web pages and images on the calling thread. The callJson overloads that take a what store
 * it in callJson_what. The main callJson then copies all three callJson_ fields into locals and
 * resets them, so a setDialogIsShow call or a what value affects only the next request. The main
 * callJson starts two threads. One waits callJson_time seconds and then shows a progress dialog if
 * the request is still running. The other builds the body, calls getJsonData, dismisses the dialog
 * and sends the result.
 */
package com.example.devil.sdyzs.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps JSON POST calls and plain page and image downloads. The callJson settings live in instance
 * fields; each call reads them when it starts, so they apply to the next call only.
 */
public class HttpUtil {

	private static final String TAG = "HttpUtil";

	/**
	 * Seconds the delay thread waits before showing the progress dialog; reset to 2 once a
	 * callJson reads it.
	 */
	private int callJson_time = 2;

	/**
	 * Whether callJson may show the progress dialog at all; reset to true once a callJson reads
	 * it.
	 */
	private boolean callJson_isOpen = true;

	/**
	 * The values are held until the next callJson reads and resets them; the one-argument
	 * overloads keep the other setting's current value.
	 */
	public void setDialogIsShow(boolean callJson_isOpen, int callJson_time) {
		this.callJson_isOpen = callJson_isOpen;
		this.callJson_time = callJson_time;
	}

	public void setDialogIsShow(boolean callJson_isOpen) {
		setDialogIsShow(callJson_isOpen, callJson_time);
	}

	public void setDialogIsShow(int callJson_time) {
		setDialogIsShow(callJson_isOpen, callJson_time);
	}

	/**
	 * True only when the reply parses as a JSON object whose Result field is the string true;
	 * invalid JSON or a missing field gives false.
	 */
	private boolean isResultTrue(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("Result")) {
				String resultT = jsonObject.getString("Result");
				if (resultT.equals("true")) {
					return true;
				}
			}
		} catch (JSONException e) {
		}
		return false;
	}

	/**
	 * Returns the reply's Notice field, or a fixed server-error text when the field is missing or
	 * the reply isn't JSON.
	 */
	private String getNotice(String result) {
		String notice = "服务器异常,请联系客服";
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("Notice")) {
				notice = jsonObject.getString("Notice");
			}
		} catch (JSONException e) {
		}
		return notice;
	}

	public void callJson(final Handler handler, final Context context, final String url, final Type T,final String... params) {
		// With no connected network nothing is sent, no message is posted, and the callJson_
		// fields keep their values for the next call.
		if (!isNetworkAvailable(context))
			return;
		// This call's settings, read before the threads start; the fields go back to their
		// defaults for the next call.
		final int what = callJson_what, time = callJson_time;
		final boolean isOpen = callJson_isOpen;
		callJson_what = -1;
		callJson_isOpen = true;
		callJson_time = 2;
		// Set when this call's request ends; the delay thread reads it to skip the dialog for
		// fast responses.
		final AtomicBoolean isComplete = new AtomicBoolean();
		final ProgressDialog loadingDialog = DialogUtils.getProgressDialog(
				context, "请稍等...", true);

		new Thread(new Runnable() {

			@Override
			public void run() {
				// Counts down in one-second sleeps, so a time of 0 or less checks at once; an
				// interrupt only cuts one sleep short.
				int left = time;
				while (left > 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					left--;
				}
				// If the request finished during the wait, the dialog is never shown; the show is
				// posted so it runs on the handler's thread.
				if (!isComplete.get() && isOpen) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							loadingDialog.show();
						}
					});
				}
			}
		}).start();

		new Thread(new Runnable() {

			@Override
			public void run() {
				String jsondata;
				try {
					JSONObject jsonObjectMap = new JSONObject();
					int len = params.length;
					// params are read as key, value pairs. For example ("a","1","b") gives a=1
					// plus a trailing key b with a null value, which org.json's put treats as
					// removing the key, so b is left out.
					for (int i = 0; i < len; i += 2) {
						int iPlus = i + 1;
						if (iPlus >= len) {
							jsonObjectMap.put(params[i], null);
						} else {
							jsonObjectMap.put(params[i], params[iPlus]);
						}
					}
					// These two fields are added after params, so they replace any keys of the
					// same name.
					jsonObjectMap.put("LoginKey", "YOUR_LOGIN_KEY");
					jsonObjectMap.put("SystemID", context.getResources()
							.getString(R.string.SystemID));
					Log.i(TAG, "ClickKey" + jsonObjectMap.toString());
					jsondata = getJsonData(context, url,
							jsonObjectMap);
					Log.e("测试AutoLogin", "数据为" + jsondata);
					// Set before the dismiss is posted, so a delay thread that wakes after this
					// point skips showing the dialog.
					isComplete.set(true);
					Message msg = new Message();
					handler.post(new Runnable() {

						@Override
						public void run() {
							loadingDialog.dismiss();
						}
					});
					// getJsonData marks failures with an "Error" prefix. For these the dialog is
					// dismissed too, but no message is sent to the handler.
					if (jsondata.startsWith("Error")) {
						return;
					}

					// The overloads store what in a field before delegating; this call read it
					// when it started.
					msg.what = what;
					// With no target type the raw reply string is sent; otherwise Gson parses it
					// into T, and a parse failure falls into the catch below, so no message is
					// sent.
					if (null == T) {
						msg.obj = jsondata;
						Log.e("msg.obj为String", "obj:" + jsondata);
					} else {
						Log.e("json", jsondata);
						Gson gson = new GsonBuilder().registerTypeAdapterFactory(new DateNullAdapterFactory<>()).create();
						msg.obj = gson.fromJson(jsondata, T);
					}
					Log.e("msg.obj:", "msg:"+msg.obj);
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Message code for the next callJson, set by the overloads that take a what and reset to -1
	 * once read.
	 */
	private int callJson_what = -1;

	/**
	 * Shows the toast on the handler's thread, so it can be called from a worker thread.
	 */
	private void showText(final Handler handler, final Context context,
			final String text) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sends the raw reply string with what set to -1.
	 */
	public void callJson(final Handler handler, final Context context,
			final String url, final String... params) {
		callJson_what = -1;
		callJson(handler, context, url, null, params);
	}

	public void callJson(final Handler handler, final int what,
						 final Context context, final String url, final String... params) {
		callJson_what = what;
		callJson(handler, context, url, null, params);
	}

	/**
	 * Parses the reply into type t and sends it with the given what.
	 */
	public void callJson(final Handler handler, final int what,
						 final Context context, final String url, final Type t,
						 final String... params) {
		callJson_what = what;
		callJson(handler, context, url, t, params);
	}

	/**
	 * True if any network the ConnectivityManager reports is in the CONNECTED state; a null list
	 * counts as offline.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	// post请求
	public String getJsonData(Context context, String strUrl,
			JSONObject jsonParam) {
		// Failures return text starting with Error, the prefix callJson checks. This default
		// remains when the request throws or the status isn't 200.
		String jsondata = "Error:服务器异常,请稍后再试";
		if (!isNetworkAvailable(context)) {
			// In this branch context must be a BaseActivity, or the cast throws
			// ClassCastException.
			jsondata = "Error:网络异常,请稍后再试";
			((BaseActivity) context).outPutShort(jsondata);
		} else {
			try {
				URL url = new URL(strUrl);
				LogUtil.debug("enter------>strUrl:" + strUrl);
				String jsonstr = String.valueOf(jsonParam);
				LogUtil.debug("enter------>jsondata:" + jsonstr);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setConnectTimeout(5000);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setUseCaches(false);
				connection.setRequestProperty("ser-Agent", "Fiddler");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.connect();
				OutputStream os = connection.getOutputStream();
				// getBytes encodes the body in the platform default charset.
				byte[] buff = jsonstr.getBytes();
				os.write(buff);
				os.close();
				int code = connection.getResponseCode();
				if (code == 200) {
					InputStream is = connection.getInputStream();
					int len = connection.getContentLength();
					// The whole body is read without using the content length.
					jsondata = readString(is);
					Log.e("json数据：", jsondata);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.debug("out--------->exception" + e.toString());
			}
		}
		LogUtil.debug("out--------->jsondata" + jsondata);
		Log.e("json返回数据",jsondata);
		return jsondata;
	}
	
	/**
	 * Copies the stream into memory in 1024-byte chunks until read returns -1, and returns null if
	 * reading throws; the input stream itself is not closed here.
	 */
	public byte[] readBytes(InputStream in) {
		try {
			byte[] buf = new byte[1024];
			int len = -1;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			while ((len = in.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.close();
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 读字符串
	 * @param in
	 * @return
	 */
	public String readString(InputStream in) {
		// Decodes the bytes with the platform default charset.
		return new String(readBytes(in));
	}

	
	public String callWebPage(String loadurl, String loadParameter) {
		return callWebPage(loadurl, loadParameter, "UTF-8");
	}

	/**
	 * Sends loadParameter as the request body when it is non-null, which makes an HTTP connection
	 * a POST; otherwise it is a GET. Returns the reply text, or null on any failure.
	 */
	public String callWebPage(String loadurl, String loadParameter, String charset) {

		String buffertext = null;
		java.io.PrintWriter out = null;
		BufferedReader in = null;
		try {
			URL realurl = new URL(loadurl);
			URLConnection conn = realurl.openConnection();

			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			StringBuffer buffer = new StringBuffer();
			if (loadParameter != null) {
				conn.setDoOutput(true);
				conn.setDoInput(true);
			}

			conn.connect();

			// 获取URLConnection对象对应的输出流
			if (loadParameter != null) {
				// A null or empty charset falls back to the platform default, here and for reading
				// the reply.
				if (charset != null && !"".equals(charset)) {
					out = new java.io.PrintWriter(new OutputStreamWriter(conn.getOutputStream(), charset), true);
				} else {
					out = new java.io.PrintWriter(new OutputStreamWriter(conn.getOutputStream()), true);
				}
				out.print(loadParameter);
				out.flush();
			}

			// 定义BufferedReader输入流来读取URL的响应
			if (charset != null && !"".equals(charset)) {
				in = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));
			} else {
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			}
			String line;
			while ((line = in.readLine()) != null) {
				// readLine drops line endings, so lines are joined directly: a reply of lines a
				// and b gives ab.
				buffer.append(line);
			}
			buffertext = buffer.toString();


		} catch (Exception e) {
			LogUtil.exception(e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception ex) {
			}
		}
		return buffertext;

	}

	public JSONObject callWebPageByEntity(JSONObject entity, Handler handler) {
		return null;
	}

	/**
	 * Downloads and decodes an image on the calling thread, returning null when the download fails
	 * or the data can't be decoded.
	 */
	public static Bitmap getImgByUrl(String urlPath) {
		Bitmap bmp = null;
            try {
		URL url = new URL(urlPath);
		URLConnection con = url.openConnection();
		HttpURLConnection conn = (HttpURLConnection) con;
			// getContentLength connects implicitly and returns -1 when the length is unknown,
			// which selects the default buffer below.
			int fileSize = conn.getContentLength();// 根据响应获取文件大小
			con.connect();
			InputStream in = con.getInputStream();
			// 长度未知时使用默认缓冲区大小
			BufferedInputStream bin = fileSize > 0
					? new BufferedInputStream(in, fileSize)
					: new BufferedInputStream(in);
			bmp = BitmapFactory.decodeStream(bin); // 转换为bmp
			bin.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}
}
