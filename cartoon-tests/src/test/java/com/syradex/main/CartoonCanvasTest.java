/*
 * Drives the cartoon apps through their grid. Each test opens the grid, picks a cartoon and checks
 * the board it opens: looping sound and two-frame animation, the hit zone that bleeds, the link
 * buttons, the settings, back, and the ad banner. Sound lengths reported by the emulator tell the
 * cartoon's own sound apart from the one that plays while the hit zone is held. Settings are
 * static, so the settings test turns both back on before it ends.
 */
package com.syradex.main;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.VIBRATIONS;
import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.pixels;
import static com.syradex.testkit.Emulator.playing;
import static com.syradex.testkit.Emulator.playingLengths;
import static com.syradex.testkit.Emulator.tap;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.syradex.general.AppProperty;
import com.syradex.testkit.Emulator;
import com.syradex.utilities.Button;

/** The cartoon apps' jobs (006 and 007 both run it), each through MainMidlet as the emulator starts it. */
public class CartoonCanvasTest {

	/**
	 * Colours of the banner, the cartoon's two animation frames, the blood and the popup's
	 * sound-off image.
	 */
	static final int AD = 0x3366cc, FRAME_1 = 0x8d6e63, FRAME_2 = 0x795548, BLOOD = 0xb71c1c, SOUND_OFF = 0x9e9e9e;
	static List sMenu;
	HSliderContainer mGrid;

	@BeforeClass
	public static void startMidlet() throws Exception {
		sMenu = (List) Emulator.start("com.syradex.main.MainMidlet");
	}

	@Before
	public void openGrid() throws Exception {
		// MainMidlet creates the grid once and reuses it, so every test starts on the same
		// HSliderContainer.
		MainMidlet.mMainMidlet.StartHsliderContainer();
		waitUntil(() -> current() instanceof HSliderContainer);
		mGrid = (HSliderContainer) current();
	}

	/**
	 * Presses grid button n; the board it opens plays file n, as the pick of 3 shows.
	 */
	CartoonCanvas pick(int n) throws Exception {
		mGrid.pointerPressed(mGrid.mButton[n].getX() + 5, mGrid.mButton[n].getY() + 5);
		waitUntil(() -> current() instanceof CartoonCanvas);
		return (CartoonCanvas) current();
	}

	/** The length of the one sound playing, once it plays. */
	long playingLength() throws Exception {
		waitUntil(() -> playing() == 1);
		return playingLengths().get(0);
	}

	@Test
	public void startShowsTheGridAndItsBackButtonTheMenu() throws Exception {
		// Leaving for the menu and picking Start shows the reused grid again, so mGrid still
		// refers to it.
		MainMidlet.mMainMidlet.StartMainMenu();
		waitUntil(() -> current() == sMenu);
		assertEquals(Emulator.jad("MIDlet-Name"), sMenu.getTitle());
		Emulator.select(0);
		waitUntil(() -> current() instanceof HSliderContainer);
		// A press at (200, 280) on the grid returns to the menu.
		mGrid.pointerPressed(200, 280);
		waitUntil(() -> current() == sMenu);
	}

	@Test
	public void pickOpensTheCartoonAnimatingWithItsSoundLooping() throws Exception {
		CartoonCanvas board = pick(3);
		assertEquals(3, board.mCurrentFileNo);
		// Cartoon 4 is 240x250: centred on the 320 px high screen, its top is at 35.
		assertEquals(35, board.CutterY);
		long length = playingLength();
		waitUntil(() -> pixels(FRAME_1) > 0);
		waitUntil(() -> pixels(FRAME_2) > 0);
		// The sound still plays 200 ms past its own length, so it loops.
		Thread.sleep(length + 200);
		assertEquals(1, playing());

		// Hidden behind another screen and shown again, the cartoon animates again.
		MainMidlet.mDisplay.setCurrent(sMenu);
		waitUntil(() -> current() == sMenu);
		Thread.sleep(300);
		MainMidlet.mDisplay.setCurrent(board);
		waitUntil(() -> current() == board);
		// Once shown again, the board paints both frames in turn.
		waitUntil(() -> pixels(FRAME_1) > 0);
		waitUntil(() -> pixels(FRAME_2) > 0);
	}

	@Test
	public void touchInTheHitZoneBleedsScreamsAndVibratesUntilRelease() throws Exception {
		CartoonCanvas board = pick(0);
		// own is the length of the cartoon's own sound.
		long own = playingLength();
		// A press at (200, 160) lies in the hit zone: blood shows and a longer sound replaces the
		// cartoon's own.
		board.pointerPressed(200, 160);
		waitUntil(() -> pixels(BLOOD) > 0);
		waitUntil(() -> playing() == 1 && playingLengths().get(0) > own);
		int pulses = VIBRATIONS.get();
		// Vibration repeats while the press is held.
		waitUntil(() -> VIBRATIONS.get() > pulses + 1);
		// Dragging out to (50, 180) keeps the blood on screen until release.
		board.pointerDragged(50, 180);
		waitUntil(() -> pixels(BLOOD) > 0);

		// Release clears the blood, brings back the cartoon's own sound and stops the vibration.
		board.pointerReleased(50, 180);
		waitUntil(() -> pixels(BLOOD) == 0);
		assertEquals(own, playingLength());
		Thread.sleep(300);
		int after = VIBRATIONS.get();
		Thread.sleep(300);
		assertEquals(after, VIBRATIONS.get());

		// A press at (120, 160) lies outside the zone: no blood shows and the cartoon's own sound
		// keeps playing.
		board.pointerPressed(120, 160);
		Thread.sleep(200);
		assertEquals(0, pixels(BLOOD));
		assertEquals(own, playingLength());
		board.pointerReleased(120, 160);
	}

	@Test
	public void moreAppsAndLikeRequestTheirLinks() throws Exception {
		// The cartoon board's more-apps and like buttons request the same kinds of link as the
		// sound boards' do.
		CartoonCanvas board = pick(1);
		REQUESTS.clear();
		tap(board.mMoreApp.getX() + 5, board.mMoreApp.getY() + 5);
		assertEquals(AppProperty.MORE_APP_LINK, REQUESTS.get(0));
		tap(board.mLikeButton.getX() + 5, board.mLikeButton.getY() + 5);
		assertTrue(REQUESTS.get(1).startsWith("https://"));
	}

	@Test
	public void settingsTogglesChangeImageAndStateAndSoundOffPlaysNothing() throws Exception {
		CartoonCanvas board = pick(2);
		// Turns sound off, then vibration off; each toggle tap also closes the popup.
		toggle(board, true);
		toggle(board, false);
		assertTrue(board.mSettingVib.getImage() == board.mVibrationOff);
		assertEquals(false, CartoonCanvas.mVibrationStatus);
		// The reopened popup shows the sound-off image, and a second tap on settings closes it.
		tap(board.mSettingsButton.getX() + 5, board.mSettingsButton.getY() + 5);
		assertTrue(pixels(SOUND_OFF) > 0);
		tap(board.mSettingsButton.getX() + 5, board.mSettingsButton.getY() + 5);
		// Back to the grid. A fresh pick keeps the static settings, so a press in the hit zone
		// plays nothing.
		tap(board.mBackButton.getX() + 5, board.mBackButton.getY() + 5);
		openGrid();
		board = pick(4);
		board.pointerPressed(200, 160);
		Thread.sleep(300);
		assertEquals(0, playing());
		board.pointerReleased(200, 160);
		// Both settings are turned back on for later tests.
		toggle(board, true);
		toggle(board, false);
		assertTrue(CartoonCanvas.mSoundStatus && CartoonCanvas.mVibrationStatus);
	}

	/** Opens the settings popup and taps its sound or its vibration toggle, which closes it. */
	static void toggle(CartoonCanvas board, boolean sound) throws InterruptedException {
		tap(board.mSettingsButton.getX() + 5, board.mSettingsButton.getY() + 5);
		// The flag picks the toggle: true taps sound, false taps vibration.
		Button toggle = sound ? board.mSettingSound : board.mSettingVib;
		tap(toggle.getX() + 5, toggle.getY() + 5);
	}

	@Test
	public void backStopsSoundAndAnimationAndReturnsToTheGrid() throws Exception {
		CartoonCanvas board = pick(5);
		playingLength();
		// Back stops the sound and returns to the grid; 200 ms later neither frame is painted.
		tap(board.mBackButton.getX() + 5, board.mBackButton.getY() + 5);
		waitUntil(() -> current() == mGrid && playing() == 0);
		Thread.sleep(200);
		assertEquals(0, pixels(FRAME_1) + pixels(FRAME_2));
		pick(5);
		playingLength();
		// Leaving a board for the menu also stops its sound.
		MainMidlet.mMainMidlet.StartMainMenu();
		waitUntil(() -> playing() == 0);
	}

	@Test
	public void adBannerIsPaintedOnGridAndCartoonAndATapOnItRequestsItsLink() throws Exception {
		// The 240 by 40 px banner is fully painted on the grid, and again on the board.
		waitUntil(() -> pixels(AD) == 240 * 40);
		REQUESTS.clear();
		// One press on the grid and two taps on the board must add up to exactly two link
		// requests.
		mGrid.pointerPressed(10, 10);
		CartoonCanvas board = pick(0);
		assertEquals(240 * 40, pixels(AD));
		tap(10, 300);
		tap(10, 10);
		assertEquals(2, REQUESTS.size());
	}
}
