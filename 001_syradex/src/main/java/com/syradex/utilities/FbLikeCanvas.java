/*
 * A full-screen canvas that shows a banner with two image buttons: one opens a web page through
 * platformRequest and the other exits the MIDlet. Keypad keys move a selection index over three
 * rows (0 for the top ad strip, then like, then exit), and paint outlines the selected row in
 * white. Touch input goes to both buttons and to the midlet's ad handler. Each time the canvas is
 * shown, it gives the midlet a repaint callback and calls unregisterDown.
 */
package com.syradex.utilities;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.main.MainMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FbLikeCanvas extends Canvas implements Button.Callback {

	private Image mfbbg;
	/**
	 * mLike and mExit serve both as button ids passed back to buttonClicked and as selection row
	 * numbers.
	 */
	private final int mLike = 1;
	private final int mExit = 2;
	private int mCurrentRowSelected = 0;
	private Button mLikeButton = new Button(GeneralFunction
			.CreateImage("fbimage/like.png"), 1, 1, mLike, this);
	private Button mExitButton = new Button(GeneralFunction
			.CreateImage("fbimage/exit.png"), 1, 1, mExit, this);

	/**
	 * Field initializers run before the constructor, so these offsets exist when it places the
	 * buttons: like sits 46 px and exit 10 px above mBottomY.
	 */
	int mButtonX = (AppProperty.SCREEN_WIDTH - mLikeButton.mImageUnpressed.getWidth()) / 2;
	int mBottomY = (AppProperty.SCREEN_HEIGHT - mLikeButton.mImageUnpressed.getHeight());

	public final String mLikeURL = "https://www.facebook.com/pages/SampleStudio/100000000000000";

	public FbLikeCanvas() {
		setFullScreenMode(true);
		mfbbg = GeneralFunction.CreateImage("fbimage/banner.png");
		mLikeButton.SetCordinate(mButtonX, mBottomY - 46);
		mExitButton.SetCordinate(mButtonX, mBottomY - 10);

	}
	
	public void showNotify()
	{
		super.showNotify();
		MainMidlet.mMainMidlet.registerForUP(new CallbackAsRepaint()); 
		MainMidlet.mMainMidlet.unregisterDown();
	}

	protected void DrawingForKeypad(Graphics g) {
		if (mCurrentRowSelected == 0
				&& MainMidlet.mAdUpImage != null)
			g.drawRect(0, 0, AppProperty.SCREEN_WIDTH,
					MainMidlet.mAdUpImage.getHeight());
		else if (mCurrentRowSelected == mLike)
			g.drawRect(mLikeButton.getX(), mLikeButton.getY(), mLikeButton
					.getWidth(), mLikeButton.getHeight());
		else if (mCurrentRowSelected == mExit)
			g.drawRect(mExitButton.getX(), mExitButton.getY(), mExitButton
					.getWidth(), mExitButton.getHeight());
		repaint();
	}

	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);

		// -1, -2 and -5 are the device's raw up, down and select key codes
		switch (keyCode) {
		// Up wraps from row 0 to exit, so it cycles 2→1→0→2.
		case -1:
		case Canvas.KEY_NUM2:
			if (mCurrentRowSelected == 0) {
				mCurrentRowSelected = mExit;
			} else {
				mCurrentRowSelected--;
			}
			break;
		case -2:
		case Canvas.KEY_NUM8:
			// Down wraps from exit back to row 0.
			if (mCurrentRowSelected == mExit) {
				mCurrentRowSelected = 0;
			} else {
				mCurrentRowSelected++;
			}

			break;
		case -5:
		case Canvas.KEY_NUM5:
			if (mCurrentRowSelected == 0)
				MainMidlet.mMainMidlet.adUpClicked();
			else if (mCurrentRowSelected == mLike)
				buttonClicked(mLike);
			else if (mCurrentRowSelected == mExit)
				buttonClicked(mExit);
			break;
		}

	}

	protected void paint(Graphics g) {
		g.drawImage(mfbbg, 0, 0, 0);
		mLikeButton.paint(g);
		mExitButton.paint(g);
		g.setColor(0xFFFFFF);
		DrawingForKeypad(g);
		MainMidlet.mMainMidlet.paintAd(g);
	}

	protected void pointerPressed(int x, int y) {
		mLikeButton.pointerPressed(x, y);
		mExitButton.pointerPressed(x, y);
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	private class CallbackAsRepaint implements MainMidlet.Callback{
		/**
		 * Turns the midlet's region repaint requests into repaints of this canvas.
		 */
		public void callRepaint(int xcordi, int ycordi, int width, int height) {
			repaint(xcordi, ycordi, width, height);
		}		
	}

	public void buttonClicked(int buttonId) {
		switch (buttonId) {
		case mLike: {
			try {
				MainMidlet.mMainMidlet.platformRequest(mLikeURL);
			} catch (ConnectionNotFoundException e) {
			}
		}
		break;
		case mExit: {
			MainMidlet.mMainMidlet.exitMIDlet();
		}
		break;
		}
		repaint();
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		// Pads the region by 15 px in width and height only, so a 40x20 request at (x, y) repaints
		// 55x35 from the same origin.
		repaint(xcordi, ycordi, width + 15, height + 15);
	}

}
