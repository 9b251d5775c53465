package com.syradex.main;

/**
 * The spray sound board's MIDlet: the menu's Start shows the board.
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
}
