/*
 * Checks the random-cartoon board's own behaviour on top of SoundBoardTest. It covers vibration
 * while a sound plays, the random cartoon that runs once a sound ends on its own, keypad moves
 * over the top slider, the bottom banner row and the buttons, and the settings popup. Static
 * settings that a test turns off are turned back on before it ends.
 */
package com.syradex.main;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.VIBRATIONS;
import static com.syradex.testkit.Emulator.pixels;
import static com.syradex.testkit.Emulator.playing;
import static com.syradex.testkit.Emulator.tap;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.syradex.general.AppProperty;

/** The random-cartoon sound board's own jobs, beside those of SoundBoardTest. */
public class CartoonCanvasTest extends SoundBoardTest {

	/**
	 * Colours of the back button, the popup's vibration-on image and the three random cartoons.
	 */
	static final int BACK = 0xe53935, VIBRATION_ON = 0x29b6f6;
	static final int[] CARTOONS = { 0xab47bc, 0x26a69a, 0xff7043 };

	/**
	 * Runs after openBoard and puts the highlight back on row 1, column 0, since the board is
	 * shared between tests.
	 */
	@Before
	public void highlightTheFirstButton() {
		mBoard.mCurrentRowSelected = 1;
		mBoard.mCurrentColumnSelected = 0;
	}

	/**
	 * Sums the pixels of all three cartoon colours, so whichever cartoon was picked at random is
	 * counted.
	 */
	int cartoonPixels() {
		int count = 0;
		for (int colour : CARTOONS)
			count += pixels(colour);
		return count;
	}

	@Test
	public void tapPlaysTheIconsSoundAndVibratesAndASecondTapStops() throws Exception {
		tapIcon(6);
		assertEquals(6, mBoard.mCurrentFileNo);
		waitUntil(() -> playing() == 1);
		int pulses = VIBRATIONS.get();
		// Two or more new pulses show that the vibration repeats.
		waitUntil(() -> VIBRATIONS.get() > pulses + 1);
		tapIcon(6);
		waitUntil(() -> playing() == 0);
		// A sound stopped by a second tap leaves no cartoon painted.
		assertEquals(0, cartoonPixels());
	}

	@Test
	public void endOfASoundRunsARandomCartoonAndTheNextTapPlays() throws Exception {
		tapIcon(0);
		waitUntil(() -> playing() == 1);
		// When the sound ends by itself a cartoon appears, then clears, and only then does the
		// next tap play.
		waitUntil(() -> playing() == 0 && cartoonPixels() > 0);
		waitUntil(() -> cartoonPixels() == 0);
		tapIcon(0);
		waitUntil(() -> playing() == 1);
	}

	@Test
	public void keypadMovesThroughTheRowsAndFiresWhatItHighlights() throws Exception {
		// From row 1, down reaches the slider at the top, and right and fire there play file 1.
		mBoard.keyPressed(-2);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertEquals(1, mBoard.mCurrentFileNo);
		waitUntil(() -> playing() == 1);
		// Down from the slider reaches row 3, the bottom banner; once it has loaded, fire there
		// requests its link once.
		mBoard.keyPressed(-2);
		assertEquals(3, mBoard.mCurrentRowSelected);
		waitUntil(() -> MainMidlet.mAdDownImage != null);
		REQUESTS.clear();
		mBoard.keyPressed(-5);
		assertEquals(1, REQUESTS.size());
		// Down wraps to row 1, and right and fire request the more-apps link; two more steps right
		// and fire open the settings popup.
		mBoard.keyPressed(-2);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertTrue(REQUESTS.contains(AppProperty.MORE_APP_LINK));
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertTrue(pixels(VIBRATION_ON) > 0);
		mBoard.keyPressed(-2);
		// A paint keeps the highlight on the open popup's vibration row, and fire toggles it.
		pixels(AD);
		assertEquals(4, mBoard.mCurrentRowSelected);
		// Fire on row 4 turns vibration off and closes the popup.
		mBoard.keyPressed(-5);
		assertFalse(CartoonCanvas.mVibrationStatus);
		assertEquals(0, pixels(VIBRATION_ON));
		// Touch turns vibration back on for later tests.
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		tap(mBoard.mSettingVib.getX() + 5, mBoard.mSettingVib.getY() + 5);
		assertTrue(CartoonCanvas.mVibrationStatus);
	}

	@Test
	public void settingsTogglesChangeImageAndStateAndSoundOffPlaysNothing() throws Exception {
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		// Turning sound off swaps the toggle's image and clears mSoundStatus, and a tap on icon 2
		// then starts no player.
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(mBoard.mSettingSound.getImage() == mBoard.mSoundOff);
		assertFalse(CartoonCanvas.mSoundStatus);
		tapIcon(2);
		Thread.sleep(200);
		assertEquals(0, playing());
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(CartoonCanvas.mSoundStatus);
	}

	@Test
	public void bottomBannerIsPaintedBelowTheButtonsAndATapOnItRequestsItsLink() throws Exception {
		// The bottom banner is 240 by 40 px, and the back button's colour fills all 40 by 30 px of
		// it.
		waitUntil(() -> pixels(AD) == 240 * 40);
		assertEquals(40 * 30, pixels(BACK));
		REQUESTS.clear();
		// The board's area ends at y 280, where the banner starts. The tap at (232, 250) lies
		// above it and the one at (100, 300) inside it; only one request results.
		tap(232, 250);
		tap(100, 300);
		assertEquals(1, REQUESTS.size());
	}

}
