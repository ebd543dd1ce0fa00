/*
 * Wraps android.util.Log so that every level is written only while the static debug flag is on.
 * The flag starts false, so nothing is logged until SetDebug(true) is called.
 */
package com.galrovel.helper;

import android.util.Log;

public class GalrovelLogger 
{
	private static boolean bDebug = false;
	
	public static void SetDebug(boolean bValue)
	{
		bDebug = bValue;
	}
	
	public static Boolean GetDebug()
	{
		return bDebug;
	}
	
	public static void LogVerbose(String tag, String info)
	{
		if(bDebug)
		{
			Log.v(tag, info);
		}
	}
	
	public static void LogDebug(String tag, String info)
	{
		if(bDebug)
		{
			Log.d(tag, info);
		}
	}
	
	public static void LogInfor(String tag, String info)
	{
		if(bDebug)
		{
			Log.i(tag, info);
		}
	}
	
	public static void LogWarning(String tag, String info)
	{
		if(bDebug)
		{
			Log.e(tag, info);
		}
	}
	
	public static void LogError(String tag, String info)
	{
		if(bDebug)
		{
			Log.e(tag, info);
		}
	}
}
