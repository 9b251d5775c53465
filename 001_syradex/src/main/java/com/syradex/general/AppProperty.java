package com.syradex.general;

/**
 * Settings of the speaker sound board.
 */
public class AppProperty {
	public static int SCREEN_WIDTH = 240, SCREEN_HEIGHT = 320;
	public static String MORE_APP_LINK = "http://store.example/publisher/syradex";
	/** Saved file names of the slider's sounds, in icon order (sounds/0.mp3 first). */
	public static String[] SOUND_NAMES = { "Bell", "Horn", "Whistle", "Drum", "Siren", "Clap", "Gong", "Laugh",
			"Cheer", "Buzzer", "Alarm", "Knock", "Pop", "Boing", "Tada" };
	/** The slider starts below the top ad banner. */
	public static int SLIDER_START_X_POS = 10, SLIDER_START_Y_POS = 50;
}
