/*
 * Forwards an init call and each activity lifecycle event, by reflection, to a helper class looked
 * up by name, invoking on the object returned by its static getInstance. Each public method packs
 * its arguments and their exact parameter types into arrays and hands them to invokeMethod.
 * invokeMethod resolves the declared method by that signature and invokes it on the cached
 * singleton. The class and the singleton are cached in static fields shared by all calls.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection bridge to com.galrodex.ad.DodADHelper. Every public call does nothing when that class
 * is absent, and exceptions are printed rather than thrown into the lifecycle callers.
 */
public class ThirdPlatformAd {
	/**
	 * Cached helper class; it stays null while the lookup fails, so Class.forName is retried on
	 * each later call.
	 */
	private static Class<?> mPlatformClass;
	/**
	 * Cached instance from getInstance; while it is null, the next call tries to fetch it again.
	 */
	private static Object mPlatformSingleton;

	private static Class<?> GetPlatformClass(){
		if (mPlatformClass == null) {
			try {
				mPlatformClass = Class.forName("com.galrodex.ad.DodADHelper");
			} catch (ClassNotFoundException e) {
				// Ignore the missing class - assume no platform support
			}
		}
		
		return mPlatformClass;
	}
	
	private static Object GetPlatformSingleton(){
		if(mPlatformSingleton == null){
			Class<?> cls =GetPlatformClass();
			try {
				// A null parameter-type array selects the no-argument getInstance.
				Method method = cls.getDeclaredMethod("getInstance", null);
				try {
					// The null receiver fits a static method, and the null argument array means no
					// arguments are passed.
					mPlatformSingleton = method.invoke(null, null);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return mPlatformSingleton;
	}

	public static void init(Activity activity, String szAdUnitID,Bundle savedInstanceState){
		try {
			// The type array must match the helper's declared signature exactly, or
			// getDeclaredMethod throws NoSuchMethodException, which is caught here.
			invokeMethod("init", new Object[] { activity, szAdUnitID, savedInstanceState },
					new Class[] { Activity.class, String.class, Bundle.class });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private static void invokeMethod(String szMethod,Object[] args,Class[] parameterTypes) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException{
		Class<?> cls = GetPlatformClass();
		if(cls!=null){
			// getDeclaredMethod needs exact types, so int parameters are given as int.class;
			// invoke unboxes the boxed Integer arguments, e.g. requestCode 5 travels as Integer 5
			// and arrives as int 5.
			Method method = cls.getDeclaredMethod(szMethod, parameterTypes);
			method.invoke(GetPlatformSingleton(), args);
		}
	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		try{
			invokeMethod("onActivityResult", new Object[]{ requestCode, resultCode, data }, new Class[]{ int.class, int.class, Intent.class });
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onBackPressed() {
		try{
			// Null arguments and types select the no-argument overload of the helper's method.
			invokeMethod("onBackPressed", null, null);
		} catch(Exception e)	{
			e.printStackTrace();
		}
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		try{
			invokeMethod("onConfigurationChanged", new Object[]{ newConfig }, new Class[]{ Configuration.class });
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onDestroy() {
		try{
			invokeMethod("onDestroy", null, null);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onNewIntent(Intent intent){
		try{
			invokeMethod("onNewIntent", new Object[]{ intent }, new Class[]{ Intent.class });
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onPause(){
		try{
			invokeMethod("onPause", null, null);
		} catch(Exception e)	{
			e.printStackTrace();
		}
	}

	public static void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults){
		try{
			invokeMethod("onRequestPermissionsResult", new Object[]{ requestCode, permissions, grantResults }, new Class[]{ int.class, String[].class, int[].class });
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onRestart(){
		try{
			invokeMethod("onRestart", null, null);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onResume(){
		try{
			invokeMethod("onResume", null, null);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onSaveInstanceState(Bundle outState){
		try{
			invokeMethod("onSaveInstanceState", new Object[]{ outState }, new Class[]{ Bundle.class });
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onStart(){
		try{
			invokeMethod("onStart", null, null);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onStop(){
		try{
			invokeMethod("onStop", null, null);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
