package com.syradex.general;

/**
 * Settings of the random-cartoon sound board.
 */
public class AppProperty {
	/** The board's area: the 240x320 screen above its 40 px bottom ad banner. */
	public static int SCREEN_WIDTH = 240, SCREEN_HEIGHT = 280;
	public static String MORE_APP_LINK = "http://store.example/publisher/syradex";
	/** Saved file names of the slider's sounds, in icon order (sounds/0.mp3 first). */
	public static String[] SOUND_NAMES = { "Giggle", "Burp", "Yawn", "Sneeze", "Snore", "Hiccup", "Slurp", "Boing",
			"Splat", "Zap", "Woosh", "Honk", "Squeak", "Pop", "Yay" };
	/** The slider runs along the top, above the cartoon. */
	public static int SLIDER_START_X_POS = 10, SLIDER_START_Y_POS = 2;
	public static boolean IS_IT_ASHA_501 = false;
	public static boolean KEY_PRESS_ACTIVE = true;
}
