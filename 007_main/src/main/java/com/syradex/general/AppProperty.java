package com.syradex.general;

/**
 * Settings of the cartoon app.
 */
public class AppProperty {
	public static int SCREEN_HEIGHT = 320;
	public static String MORE_APP_LINK = "http://store.example/publisher/syradex";
}
