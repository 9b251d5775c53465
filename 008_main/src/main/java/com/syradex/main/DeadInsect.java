package com.syradex.main;

import com.syradex.general.AppProperty;

import java.util.Random;
import java.util.Vector;

/**
 * An insect the spray killed: where it lies on the board and which of the three dead frames shows it.
 */
public class DeadInsect {

	private static final Random RANDOM = new Random();
	private int mXPos;
	private int mYPos;
	private int mImageCount;

	/** Lies somewhere in the cartoon's area and adds itself to deadVector. */
	public DeadInsect(Vector deadVector) {
		mImageCount = RANDOM.nextInt(3);
		mXPos = RANDOM.nextInt(AppProperty.SCREEN_WIDTH - 40);
		mYPos = AppProperty.SCREEN_HEIGHT * 39 / 100 + RANDOM.nextInt(AppProperty.SCREEN_HEIGHT / 3);
		deadVector.addElement(this);
	}

	public int getX() {
		return mXPos;
	}

	public int getY() {
		return mYPos;
	}

	public int getmImageCount() {
		return mImageCount;
	}
}
