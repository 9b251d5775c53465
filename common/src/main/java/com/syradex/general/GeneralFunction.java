package com.syradex.general;

import com.syradex.main.MainMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Helpers the screens share: images from the jar, pauses and vibration.
 */
public class GeneralFunction {

	/**
	 * Loads an image from the jar root: "icon/1a.png" and "/icon/1a.png" are the same file.
	 * Returns null when the image can't be read.
	 */
	public static Image CreateImage(String path) {
		try {
			return Image.createImage(path.startsWith("/") ? path : "/" + path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void sleepThread(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public static void startVibrate(int millis) {
		MainMidlet.mDisplay.vibrate(millis);
	}
}
