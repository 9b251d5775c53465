/*
 * Checks the speaker board's own behaviour on top of the shared SoundBoardTest checks. It covers
 * the wave that moves while a sound plays, vibration that lasts only as long as the sound, keypad
 * moves across the ad row, slider and bottom buttons, the settings popup and the top ad banner.
 * Each test runs on the one board the MIDlet keeps, so a test that turns sound off turns it back
 * on before it ends.
 */
package com.syradex.main;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.VIBRATIONS;
import static com.syradex.testkit.Emulator.pixels;
import static com.syradex.testkit.Emulator.playing;
import static com.syradex.testkit.Emulator.tap;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import com.syradex.general.AppProperty;

/** The speaker sound board's own jobs, beside those of SoundBoardTest. */
public class CartoonCanvasTest extends SoundBoardTest {

	/**
	 * Colour of the sound-off image in the settings popup, counted on screen with pixels.
	 */
	static final int SOUND_OFF = 0x9e9e9e;
	/**
	 * Value of mWavecordi with nothing playing, taken before each test.
	 */
	int mWaveRest;

	/**
	 * JUnit runs the superclass's openBoard first, so this follows its stopAll. The 400 ms wait
	 * lets the wave settle before its resting value is read.
	 */
	@Before
	public void restTheWave() throws Exception {
		Thread.sleep(400);
		mWaveRest = mBoard.mWavecordi;
	}

	/**
	 * Waits until the wave leaves its resting value, which shows that the playing sound animates
	 * it.
	 */
	void waitForTheWave() throws Exception {
		waitUntil(() -> mBoard.mWavecordi != mWaveRest);
	}

	@Test
	public void tapPlaysTheIconsSoundMovesTheWaveAndVibratesUntilTheSoundEnds() throws Exception {
		tapIcon(5);
		assertEquals(5, mBoard.mCurrentFileNo);
		waitUntil(() -> playing() == 1);
		waitForTheWave();
		// VIBRATIONS counts pulses, so a later rise shows the phone keeps vibrating while the
		// sound plays.
		int pulses = VIBRATIONS.get();
		waitUntil(() -> VIBRATIONS.get() > pulses);
		waitUntil(() -> playing() == 0);
		// Once the sound has ended and 400 ms have passed, the wave is back at rest and no pulse
		// arrives in the next 300 ms.
		Thread.sleep(400);
		assertEquals(mWaveRest, mBoard.mWavecordi);
		int after = VIBRATIONS.get();
		Thread.sleep(300);
		assertEquals(after, VIBRATIONS.get());

		// A second tap on the icon that is playing stops it.
		tapIcon(5);
		waitUntil(() -> playing() == 1);
		tapIcon(5);
		waitUntil(() -> playing() == 0);
	}

	@Test
	public void keypadMovesThroughTheRowsAndFiresWhatItHighlights() throws Exception {
		// The only test that moves the highlight, so it starts on the first button.
		mBoard.keyPressed(-1);
		// -1, -4 and -5 move up to the slider, right to item 1 and fire, so file 1 plays.
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertEquals(1, mBoard.mCurrentFileNo);
		waitUntil(() -> playing() == 1);
		// Down reaches the bottom buttons, and right and fire there request the more-apps link.
		mBoard.keyPressed(-2);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertTrue(REQUESTS.contains(AppProperty.MORE_APP_LINK));
		// Down from the bottom row wraps to the ad row; once the banner image has loaded, fire
		// there makes exactly one request.
		mBoard.keyPressed(-2);
		waitUntil(() -> MainMidlet.mAdUpImage != null);
		REQUESTS.clear();
		mBoard.keyPressed(-5);
		assertEquals(1, REQUESTS.size());
		// Up wraps back to the bottom row, two steps right and fire open the settings popup, and
		// up and fire on its sound row turn sound off.
		mBoard.keyPressed(-1);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		mBoard.keyPressed(-1);
		mBoard.keyPressed(-5);
		assertTrue(mBoard.mSettingSound.getImage() == mBoard.mSoundOff);
		// Sound is turned back on by touch, because later tests share this board.
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(mBoard.mSettingSound.getImage() == mBoard.mSoundOn);

		// The paint hands the highlight back to the settings button; then item 5 on the slider, up
		// to the ad row and up again: the bottom row has only five buttons to highlight.
		pixels(AD);
		mBoard.keyPressed(-1);
		for (int i = 0; i < 4; i++)
			mBoard.keyPressed(-4);
		mBoard.keyPressed(-1);
		mBoard.keyPressed(-1);
		// Nothing is asserted here: the test passes as long as this paint copes with column 5
		// carried over to a row of five buttons.
		mBoard.paint(Image.createImage(240, 320).getGraphics());
	}

	@Test
	public void settingsTogglesChangeImageAndStateAndSoundOffPlaysNothing() throws Exception {
		// Sound is turned off, then the popup is reopened so that it shows the sound-off image.
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		assertTrue(pixels(SOUND_OFF) > 0);
		// With sound off, a tap on icon 2 starts no player within 200 ms.
		tapIcon(2);
		Thread.sleep(200);
		assertEquals(0, playing());
		// The popup is still open from the reopening tap, so this tap turns sound back on.
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(mBoard.mSettingSound.getImage() == mBoard.mSoundOn);
	}

	@Test
	public void adBannerIsPaintedAndATapOnItRequestsItsLink() throws Exception {
		// The top banner is 240 by 40 px, so once it has loaded every one of those pixels shows
		// its colour.
		waitUntil(() -> pixels(AD) == 240 * 40);
		REQUESTS.clear();
		// The tap at (232, 300) lies below the banner, and the one at (100, 20) inside it; only
		// one request results.
		tap(232, 300);
		tap(100, 20);
		assertEquals(1, REQUESTS.size());
	}

	@Override
	@Test
	public void leavingTheBoardStopsSoundAndVibration() throws Exception {
		// Extends the shared check: after leaving for the menu stops the sound, the wave also
		// returns to rest.
		tapIcon(4);
		waitUntil(() -> playing() == 1);
		waitForTheWave();
		MainMidlet.mMainMidlet.StartMainMenu();
		waitUntil(() -> playing() == 0);
		Thread.sleep(400);
		assertEquals(mWaveRest, mBoard.mWavecordi);
		int pulses = VIBRATIONS.get();
		Thread.sleep(300);
		assertEquals(pulses, VIBRATIONS.get());
	}
}
