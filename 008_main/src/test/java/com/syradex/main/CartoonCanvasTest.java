/*
 * Checks the spray board's own behaviour on top of SoundBoardTest. It covers the spraying cartoon,
 * vibration while a sound plays, the dead insect left when a sound ends, keypad moves over the
 * bottom row, slider, top ad row and settings popup, and the popup's toggles. The sound and
 * vibration settings are static, so each test that turns one off turns it back on.
 */
package com.syradex.main;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.VIBRATIONS;
import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.pixels;
import static com.syradex.testkit.Emulator.playing;
import static com.syradex.testkit.Emulator.tap;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The spray sound board's own jobs, beside those of SoundBoardTest. */
public class CartoonCanvasTest extends SoundBoardTest {

	/**
	 * Colours of the spraying cartoon, a dead insect and the popup's two vibration images, each
	 * counted on screen with pixels.
	 */
	static final int CARTOON = 0xa1887f, DEAD = 0x5d4037, VIBRATION_ON = 0x29b6f6, VIBRATION_OFF = 0x757575;

	/**
	 * Runs after openBoard. Because the board is shared, the highlight is put back on row 1,
	 * column 0 before each test.
	 */
	@Before
	public void highlightTheFirstButton() {
		mBoard.mCurrentRowSelected = 1;
		mBoard.mCurrentColumnSelected = 0;
	}

	@Test
	public void tapPlaysTheIconsSoundWithCartoonAndVibrationAndKeypadFirePlaysTheSameFile() throws Exception {
		tapIcon(2);
		assertEquals(2, mBoard.mCurrentFileNo);
		// Both the player and the cartoon must appear.
		waitUntil(() -> playing() == 1 && pixels(CARTOON) > 0);
		int pulses = VIBRATIONS.get();
		// More than one new pulse shows that vibration repeats while the sound plays.
		waitUntil(() -> VIBRATIONS.get() > pulses + 1);
		// A second tap on the same icon stops the sound.
		tapIcon(2);
		waitUntil(() -> playing() == 0);

		// Up from the bottom row reaches the slider, and -4 moves to item 1; fire then plays file
		// 1, just as a tap on that icon would.
		mBoard.keyPressed(-1);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertEquals(1, mBoard.mCurrentFileNo);
		waitUntil(() -> playing() == 1);
	}

	@Test
	public void endOfASoundSpraysLeavesADeadInsectAndTheNextTapPlays() throws Exception {
		tapIcon(0);
		waitUntil(() -> playing() == 1);
		// When a sound ends on its own, a dead insect is painted and no slider item stays in its
		// up state, so the next tap on the same icon plays again.
		waitUntil(() -> playing() == 0 && pixels(DEAD) > 0);
		for (int i = 0; i < mBoard.mHSliderItem.length; i++)
			assertFalse(mBoard.mHSliderItem[i].mUpStatus);
		tapIcon(0);
		waitUntil(() -> playing() == 1);
	}

	@Test
	public void keypadMovesThroughTheRowsAndFiresWhatItHighlights() throws Exception {
		// Two steps right on row 1 reach the like button, whose fire requests the like page.
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertTrue(REQUESTS.contains("https://social.example/pages/studio/0000000000"));
		// Down from row 1 wraps to row 3, the ad row; once the banner has loaded, fire there
		// requests its link once.
		mBoard.keyPressed(-2);
		assertEquals(3, mBoard.mCurrentRowSelected);
		waitUntil(() -> MainMidlet.mAdUpImage != null);
		REQUESTS.clear();
		mBoard.keyPressed(-5);
		assertEquals(1, REQUESTS.size());
		// Down from the ad row reaches the slider, row 2, and down again reaches row 1. Three
		// steps right and fire open the settings popup, and up lands on row 5, its sound toggle.
		mBoard.keyPressed(-2);
		assertEquals(2, mBoard.mCurrentRowSelected);
		mBoard.keyPressed(-2);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		mBoard.keyPressed(-1);
		assertEquals(5, mBoard.mCurrentRowSelected);
		// Fire on row 5 turns sound off, and touch turns it back on for the tests that follow.
		mBoard.keyPressed(-5);
		assertFalse(CartoonCanvas.mSoundStatus);
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(CartoonCanvas.mSoundStatus);
	}

	@Test
	public void keypadWrapsTheSliderToItsStartAndADragStillScrollsIt() throws Exception {
		// Up to the slider, then one step right per item, which brings the slider back to its
		// start; x is read only after that.
		mBoard.keyPressed(-1);
		for (int i = 0; i < mBoard.mHSliderItem.length; i++)
			mBoard.keyPressed(-4);
		int x = mBoard.mHSliderItem[0].getX();
		int y = mBoard.mHSliderItem[0].getY() + 20;
		// After the keypad scroll, a 20 px drag still moves item 0 left by 20.
		mBoard.pointerPressed(150, y);
		mBoard.pointerDragged(130, y);
		mBoard.pointerReleased(130, y);
		assertEquals(x - 20, mBoard.mHSliderItem[0].getX());
	}

	@Test
	public void settingsTogglesChangeImageAndStateAndSoundOffPlaysNothing() throws Exception {
		// The popup first shows vibration on. Tapping its vibration row turns vibration off and
		// closes the popup, so the reopened popup shows the off image.
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		assertTrue(pixels(VIBRATION_ON) > 0);
		tap(mBoard.mSettingVib.getX() + 5, mBoard.mSettingVib.getY() + 5);
		assertFalse(CartoonCanvas.mVibrationStatus);
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		assertTrue(pixels(VIBRATION_OFF) > 0);
		// Tapping the sound toggle turns sound off and closes the popup, so no vibration image
		// stays on screen.
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertFalse(CartoonCanvas.mSoundStatus);
		assertEquals(0, pixels(VIBRATION_OFF));

		// With sound off, a tap on icon 1 starts no player.
		tapIcon(1);
		Thread.sleep(200);
		assertEquals(0, playing());
		// Both settings are static, so they are switched back on for the other tests.
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(CartoonCanvas.mSoundStatus);
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		tap(mBoard.mSettingVib.getX() + 5, mBoard.mSettingVib.getY() + 5);
		assertTrue(CartoonCanvas.mVibrationStatus);
	}

	@Override
	@Test
	public void backReturnsToTheMenu() throws Exception {
		// After the shared back check, the board is reopened and its settings popup is opened
		// again.
		super.backReturnsToTheMenu();
		openBoard();
		tap(mBoard.mSettingsButton.getX() + 5, mBoard.mSettingsButton.getY() + 5);
		mBoard.keyPressed(-3);
		// Back first closes the open popup, then leaves.
		mBoard.keyPressed(-5);
		assertEquals(0, pixels(VIBRATION_ON));
		mBoard.keyPressed(-5);
		waitUntil(() -> current() == sMenu);
		openBoard();
		// The reopened board shows no popup left open.
		assertEquals(0, pixels(VIBRATION_ON));
	}

	@Test
	public void adBannerIsPaintedAndATapOnItRequestsItsLink() throws Exception {
		// The top banner is 240 by 40 px. The tap at (232, 300) lies below it and the one at (100,
		// 20) inside it; the single request must carry the banner's link.
		waitUntil(() -> pixels(AD) == 240 * 40);
		REQUESTS.clear();
		tap(232, 300);
		tap(100, 20);
		assertEquals(1, REQUESTS.size());
		assertTrue(REQUESTS.get(0).startsWith("http://localhost:8765/"));
	}

	@Override
	@Test
	public void leavingTheBoardStopsSoundAndVibration() throws Exception {
		// After the shared check, the reopened board shows no cartoon left over from the stopped
		// sound.
		super.leavingTheBoardStopsSoundAndVibration();
		openBoard();
		assertEquals(0, pixels(CARTOON));
	}
}
