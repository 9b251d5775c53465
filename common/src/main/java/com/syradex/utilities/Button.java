package com.syradex.utilities;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button that tells its Callback its id when a press falls on it.
 */
public class Button {

	public Image mImageUnpressed;
	private int mXPos;
	private int mYPos;
	private int mId;
	private Callback mCallback;

	public Button(Image image, int xpos, int ypos, int id, Callback callback) {
		mImageUnpressed = image;
		mXPos = xpos;
		mYPos = ypos;
		mId = id;
		mCallback = callback;
	}

	public void paint(Graphics g) {
		g.drawImage(mImageUnpressed, mXPos, mYPos, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * @return whether the press was on the button; if so its id has been passed to buttonClicked.
	 */
	public boolean pointerPressed(int xpos, int ypos) {
		if (xpos >= mXPos && xpos < mXPos + getWidth() && ypos >= mYPos && ypos < getLastY()) {
			mCallback.buttonClicked(mId);
			mCallback.areaToRepaint(mXPos, mYPos, getWidth(), getHeight());
			return true;
		}
		return false;
	}

	public int getX() {
		return mXPos;
	}

	public int getY() {
		return mYPos;
	}

	public int getWidth() {
		return mImageUnpressed.getWidth();
	}

	public int getHeight() {
		return mImageUnpressed.getHeight();
	}

	/** The y just below the button. */
	public int getLastY() {
		return mYPos + getHeight();
	}

	public Image getImage() {
		return mImageUnpressed;
	}

	public void setImage(Image image) {
		mImageUnpressed = image;
	}

	public void setX(int xpos) {
		mXPos = xpos;
	}

	public void setY(int ypos) {
		mYPos = ypos;
	}

	public void SetCordinate(int xpos, int ypos) {
		mXPos = xpos;
		mYPos = ypos;
	}

	public interface Callback {
		void buttonClicked(int buttonId);

		void areaToRepaint(int xcordi, int ycordi, int width, int height);
	}
}
