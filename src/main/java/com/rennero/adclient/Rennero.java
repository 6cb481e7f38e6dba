package com.rennero.adclient;

/**
 * The device and app values the end-wall URL carries, filled at start by the launcher.
 */
public class Rennero {
	public static String country;
	public static String packageName;
	public static String devId;
	public static int versionCode;
}
