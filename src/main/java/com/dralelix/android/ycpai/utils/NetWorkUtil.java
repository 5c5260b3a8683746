package com.dralelix.android.ycpai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.google.gson.Gson;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Weather;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkUtil {

	private static Gson gson = null;

	public static Gson getGson(){
		if(gson == null){
			gson = new Gson();
		}
		return gson;
	}

	/**启动线程*/
	public static void startNewThread(final OnDownLoad onDownLoad){
		new Thread(new Runnable() {

			@Override
			public void run() {
				onDownLoad.onDownLoad(null);
			}
		}).start();
	}

	/**HTTP请求*/
	public static String requestServer(String url, Map<String, String> params) {
		String result = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter("http.connection.timeout", 20000); //连接超时
			httpClient.getParams().setParameter("http.socket.timeout", 20000);  //读取数据超时

			HttpPost httpPost = new HttpPost(url);
			if (params != null) {
				List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
				Set<String> keys = params.keySet();
				for (String key : keys) {
					paramsList.add(new BasicNameValuePair(key, params.get(key)));
					CommonLog.logDebug(NetWorkUtil.class,"参数:" + key + " " +  params.get(key));
				}
				httpPost.setEntity(new UrlEncodedFormEntity(paramsList, "UTF-8"));
			}
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse != null
					&& httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**检查网络连接是否可用*/
	public static boolean networkEnable() {
		boolean enable = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) MApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if ((wifiNetworkInfo !=null && wifiNetworkInfo.isConnected())
				|| ( mobileNetworkInfo != null && mobileNetworkInfo.isConnected())) {
			enable = true;
		}
		return enable;
	}

	/**跳转到网络设置*/
	public static void toNetWorkSetting(Context context){
		Intent intent = null;
		if(Build.VERSION.SDK_INT > 10){
			intent = new Intent(Settings.ACTION_SETTINGS);
		}else{
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		}
		context.startActivity(intent);
	}

	public static void getRequest(final Context context, final String url, final CallBack callBack){
		CommonLog.logDebug(NetWorkUtil.class,"getRequest url:" + url);
		if(!networkEnable()){
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					AlertUtil.showShortToast(context.getString(R.string.check_network));
					callBack.done("network_disenable");
				}
			});
			return ;
		}
		startNewThread(new OnDownLoad() {

			@Override
			public void onDownLoad(String result) {
				final String uriAPI = url;
				HttpGet httpRequest = new HttpGet(uriAPI);
				HttpResponse httpResponse;
				try {
					/*
					 * 发出HTTP request
					 */
					httpResponse = new DefaultHttpClient()
							.execute(httpRequest);
					/*
					 * 若状态码为200 ok
					 */
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						/*
						 * 取出响应字符串
						 */
						final String results = EntityUtils.toString(httpResponse
								.getEntity());
						CommonLog.logDebug(getClass(),"getRequest results:" + results);
						if(context != null){
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									callBack.done(results);
								}
							});
						}

					} else {

						if (context != null) {
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									callBack.done(null);
								}
							});

						}
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static void postRequest(final Context context, final String action, final Map<String, String> params, final CallBack callBack){
		final String url = "http://app.news.example/ycpMobile/mobile" + action;
		CommonLog.logDebug(NetWorkUtil.class,"postRequest url:" + url);
		if(!networkEnable()){
			final Activity activity = ((Activity) context);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					AlertUtil.showShortToast(context.getString(R.string.no_network));
					callBack.done("network_disenable");
				}
			});
			return ;
		}
		startNewThread(new OnDownLoad() {

			@Override
			public void onDownLoad(final String result) {
				final String results = requestServer(url, params);
				CommonLog.logDebug(getClass(),"postRequest results:" + results);
				Activity activity = ((Activity) context);
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							CommonLog.logDebug(getClass(),"result runOnUiThread");
							callBack.done(results);
						}
					});

				}else{
					CommonLog.logDebug(getClass(),"result context=null");
				}

			}
		});

	}

	public static void messagePostRequest(final Context context, final Map<String, String> params, final CallBack callBack){
		CommonLog.logDebug(NetWorkUtil.class,"postRequest url:http://sms.news.example/ycpFront/assistService/getVerifyCode.do");
		if(!networkEnable()){
			final Activity activity = ((Activity) context);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					AlertUtil.showShortToast(context.getString(R.string.check_network));
					callBack.done("network_disenable");
				}
			});
			return ;
		}
		startNewThread(new OnDownLoad() {

			@Override
			public void onDownLoad(final String result) {
				final String results = requestServer("http://sms.news.example/ycpFront/assistService/getVerifyCode.do", params);
				// 响应中含有验证码，不写入日志
				CommonLog.logDebug(getClass(),"postRequest results received:" + (results != null));
				Activity activity = ((Activity) context);
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							callBack.done(results);
						}
					});

				}

			}
		});

	}

	public static void getWeather(Context context, String city, final Handler handler){
		getRequest(context, "http://apicloud.mob.com/v1/weather/query?key=YOUR_WEATHER_API_KEY&city=" + city.replace("市","")   ,new CallBack() {

			@Override
			public void done(String result) {
				if (result != null) {
					if (!result.equals("network_disenable")) {
						try {
							JSONObject resultJSON = new JSONObject(result);
							String retCode = resultJSON.getString("retCode");
							resultJSON.getString("msg");
							String weatherString = resultJSON.getString("result");
							if ("200".equals(retCode)) {
								JSONArray weatherArray = new JSONArray(weatherString);
								JSONObject weatherJSON = new JSONObject(weatherArray.get(0).toString());
								String distrct = weatherJSON.getString("distrct");
								String temperature = weatherJSON.getString("temperature");
								Weather weather = new Weather(distrct, temperature);
								Message message = new Message();
								message.what = 46;
								message.obj = weather;
								handler.sendMessage(message);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							CommonLog.logDebug(getClass(),"发生错误");
						}
					}
				} else {

					CommonLog.logDebug(getClass(),"请求失败");
				}
			}
		});

	}

	public static void getVerifyCode(Context context, String mobileNumber, final Handler handler){
		final Message msg = new Message();
		Map<String, String> params = new HashMap<>();
		params.put("userName", mobileNumber);
		messagePostRequest(context, params,new CallBack() {

			@Override
			public void done(String result) {
				if (result != null) {
					if (result.equals("network_disenable")) {
						msg.what = 51;
						handler.sendMessage(msg);
					} else {
						try {
							JSONObject resultJSON = new JSONObject(result);
							CommonLog.logDebug(getClass(), "result--getConfirmcode");
							String resultCode = resultJSON.getString("resultCode");
							String userMsg = resultJSON.getString("userMsg");
							AlertUtil.showShortToast(userMsg);
							if ("200".equals(resultCode)) {
								JSONObject data = resultJSON.getJSONObject("data");
								String smsCodeFromServer = data.getString("smsCode");
								msg.what = 50;
								msg.obj = smsCodeFromServer;
								handler.sendMessage(msg);
							} else {
								msg.what = 51;
								handler.sendMessage(msg);

							}
						} catch (JSONException e) {
							e.printStackTrace();
							CommonLog.logDebug(getClass(), "验证码获取发送错误");
							msg.what = 51;
							handler.sendMessage(msg);
						}
					}
				} else {
					CommonLog.logDebug(getClass(), "验证码获取请求失败");
					msg.what = 51;
					handler.sendMessage(msg);
				}
			}
		});

	}

	//敏感词检测
	public static void checkSensitive(Context context, String checkText, final Handler handler){
		final Message msg = new Message();
		Map<String, String> params = new HashMap<>();
		params.put("checkText", checkText);
		postRequest(context, "/assist/checkSensitive.do", params, new CallBack() {
			@Override
			public void done(String result) {
				if (result != null) {
					if (result.equals("network_disenable")) {
						msg.what = 44;
						handler.sendMessage(msg);
					} else {
						try {
							JSONObject resultJSON = new JSONObject(result);
							boolean hasSensitiveWord = resultJSON.getBoolean("result");
							CommonLog.logDebug(getClass(),"checkSensitive--" + hasSensitiveWord);
							msg.what = 12;
							msg.obj = hasSensitiveWord;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
							CommonLog.logDebug(getClass(), "请求错误");
							msg.what = 13;
							handler.sendMessage(msg);
						}
					}
				} else {
					CommonLog.logDebug(getClass(), "请求失败");
					msg.what = 13;
					handler.sendMessage(msg);
				}
			}
		});

	}

	//昵称检测
	public static void checkNickName(Context context, String nickName, final Handler handler){
		final Message msg = new Message();
		Map<String, String> params = new HashMap<>();
		params.put("nickName", nickName);
		postRequest(context, "/assist/checkNickName.do", params, new CallBack() {
			@Override
			public void done(String result) {
				if (result != null) {
					if (result.equals("network_disenable")) {
						msg.what = 44;
						handler.sendMessage(msg);
					} else {
						try {
							JSONObject resultJSON = new JSONObject(result);
							boolean exists = resultJSON.getBoolean("result");
							msg.what = 43;
							msg.obj = exists;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
							CommonLog.logDebug(getClass(), "请求发生错误");
							AlertUtil.showShortToast(context.getString(R.string.check_network));
							msg.what = 44;
							handler.sendMessage(msg);
						}

					}
				} else {
					CommonLog.logDebug(getClass(), "请求失败");
					AlertUtil.showShortToast(context.getString(R.string.check_network));
					msg.what = 44;
					handler.sendMessage(msg);
				}
			}
		});
	}

	//添加评论
	public static void postComment(Context context, Map<String, String> params, final Handler handler){
		final Message msg = new Message();
		postRequest(context, "/content/comment.do", params, new CallBack() {
			@Override
			public void done(String result) {
				if (result != null) {
					if (result.equals("network_disenable")) {
						msg.what = 54;
						handler.sendMessage(msg);
					} else {
						try {
							JSONObject resultJSON = new JSONObject(result);
							String resultCode = resultJSON.getString("resultCode");
							String resultMsg = resultJSON.getString("resultMsg");
							CommonLog.logDebug(getClass(),"postComment--" + resultCode);
							//评论成功
							if ("200".equals(resultCode)) {
								msg.what = 53;
								handler.sendMessage(msg);
							} else {
								msg.what = 54;
								handler.sendMessage(msg);
								AlertUtil.showShortToast(resultMsg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							msg.what = 54;
							handler.sendMessage(msg);
							CommonLog.logDebug(getClass(), "发生错误");
							AlertUtil.showShortToast(context.getString(R.string.check_network));
						}
					}
				} else {
					msg.what = 54;
					handler.sendMessage(msg);
					CommonLog.logDebug(getClass(), "请求失败");
					AlertUtil.showShortToast(context.getString(R.string.check_network));
				}
			}

		});

	}

	//查询未读消息
	public static void hasUnreadMsg(Context context, String userId, final Handler handler){
		final Message msg = new Message();
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		postRequest(context, "/message/hasUnreadMsg.do", params, new CallBack() {
			@Override
			public void done(String result) {
				if (result != null) {

					if (result.equals("network_disenable")) {
						msg.what = 49;
						handler.sendMessage(msg);
					} else {
						try {
							JSONObject resultJSON = new JSONObject(result);
							String resultCode = resultJSON.getString("resultCode");
							resultJSON.getString("userMsg");
							String resultMsg = resultJSON.getString("resultMsg");
							String data = resultJSON.getString("data");
							CommonLog.logDebug(getClass(), "checkSensitive--" + resultMsg);
							if ("200".equals(resultCode)) {
								JSONObject dataJSON = new JSONObject(data);
								boolean hasUnreadMsg = dataJSON.getBoolean("hasUnreadMsg");
								msg.what = 48;
								msg.obj = hasUnreadMsg;
								handler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							CommonLog.logDebug(getClass(), "请求错误");
							msg.what = 49;
							handler.sendMessage(msg);
						}
					}
				} else {
					CommonLog.logDebug(getClass(), "请求失败");
					msg.what = 49;
					handler.sendMessage(msg);
				}
			}
		});

	}

	public interface OnDownLoad{
		public void onDownLoad(String urlImgPath);
	}

	public interface CallBack{
		public void done(String result);
	}
}
