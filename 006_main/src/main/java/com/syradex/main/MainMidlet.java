package com.syradex.main;

/**
 * The cartoon app's MIDlet: the menu's Start shows the grid of cartoons.
 */
public class MainMidlet extends BaseMidlet {

	public static MainMidlet mMainMidlet;
	private HSliderContainer mHSliderContainer;

	public MainMidlet() {
		mMainMidlet = this;
	}

	protected void start() {
		StartHsliderContainer();
	}

	public void StartHsliderContainer() {
		if (mHSliderContainer == null)
			mHSliderContainer = new HSliderContainer();
		mDisplay.setCurrent(mHSliderContainer);
	}
}
