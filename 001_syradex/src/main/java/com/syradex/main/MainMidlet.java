package com.syradex.main;

import com.syradex.utilities.FbLikeCanvas;

/**
 * The speaker sound board's MIDlet: the menu's Start shows the board, its Exit the like-us screen.
 */
public class MainMidlet extends BaseMidlet {

	public static MainMidlet mMainMidlet;
	private CartoonCanvas mCartoonCanvas;

	public MainMidlet() {
		mMainMidlet = this;
	}

	protected void start() {
		if (mCartoonCanvas == null)
			mCartoonCanvas = new CartoonCanvas();
		mDisplay.setCurrent(mCartoonCanvas);
	}

	protected void exit() {
		mDisplay.setCurrent(new FbLikeCanvas());
	}
}
