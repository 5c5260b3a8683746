/*
 * Logging gated by one static flag: each method logs under TAG only when debugEnabled is true,
 * prefixing the caller's simple class name. For example, logDebug(JPushReceiver.class, "x") logs
 * "JPushReceiver--x".
 */
package com.dralelix.android.ycpai.utils;

import android.util.Log;

public class CommonLog 
{
	/**
	 * Public and mutable; while it is false, all four methods return without logging.
	 */
	public static boolean debugEnabled = false;
	/**
	 * Mutable, and classes that copy it into their own static constant keep the value it had when
	 * they initialised.
	 */
	public static String TAG = "CommonLog";
	
	public static void logDebug(Class<?> clazz, String message) 
	{
		if(debugEnabled) 
		{
			Log.d(TAG, clazz.getSimpleName() + "--" + message);
		}
	}
	
	public static void logInfo(Class<?> clazz, String message) 
	{
		if(debugEnabled) 
		{
			Log.i(TAG, clazz.getSimpleName() + "--" + message);
		}
	}
	
	public static void logError(Class<?> clazz, String message) 
	{
		if(debugEnabled) 
		{
			Log.e(TAG, clazz.getSimpleName() + "--" + message);
		}
	}
	
	public static void logWarn(Class<?> clazz, String message) 
	{
		if(debugEnabled) 
		{
			Log.w(TAG, clazz.getSimpleName() + "--" + message);
		}
	}
}
