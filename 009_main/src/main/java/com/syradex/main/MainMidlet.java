package com.syradex.main;

import com.syradex.general.AppProperty;

import javax.microedition.lcdui.Image;

/**
 * The random-cartoon sound board's MIDlet: the menu's Start shows the board, and its ad banner
 * sits at the bottom of the screen.
 */
public class MainMidlet extends BaseMidlet {

	public static MainMidlet mMainMidlet;
	public static Image mAdDownImage;
	private CartoonCanvas mCartoonCanvas;

	public MainMidlet() {
		mMainMidlet = this;
	}

	protected void start() {
		if (mCartoonCanvas == null)
			mCartoonCanvas = new CartoonCanvas();
		mDisplay.setCurrent(mCartoonCanvas);
	}

	protected Image getAdImage() {
		return mAdDownImage;
	}

	protected void setAdImage(Image banner) {
		mAdDownImage = banner;
	}

	/** Just below the board's area. */
	protected int getAdY() {
		return AppProperty.SCREEN_HEIGHT;
	}

	public void adDownClicked() {
		openAdLink();
	}
}
