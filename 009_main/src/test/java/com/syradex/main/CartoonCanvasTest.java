package com.syradex.main;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.VIBRATIONS;
import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.pixels;
import static com.syradex.testkit.Emulator.playing;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;

import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.syradex.general.AppProperty;
import com.syradex.testkit.Emulator;

/** The random-cartoon sound board's jobs, each through MainMidlet as the emulator starts it. */
public class CartoonCanvasTest {

	static final int AD = 0x3366cc, BACK = 0xe53935;
	static final int[] CARTOONS = { 0xab47bc, 0x26a69a, 0xff7043 };
	static List sMenu;
	CartoonCanvas mBoard;

	@BeforeClass
	public static void startMidlet() throws Exception {
		sMenu = (List) Emulator.start("com.syradex.main.MainMidlet");
	}

	@Before
	public void openBoard() throws Exception {
		if (!(current() instanceof CartoonCanvas))
			Emulator.select(0);
		waitUntil(() -> current() instanceof CartoonCanvas);
		mBoard = (CartoonCanvas) current();
		mBoard.stopAll();
		HSliderItem.mCount = 0;
		mBoard.mCurrentRowSelected = 1;
		mBoard.mCurrentColumnSelected = 0;
	}

	void tap(int x, int y) {
		mBoard.pointerPressed(x, y);
		mBoard.pointerReleased(x, y);
	}

	void tapIcon(int n) {
		tap(mBoard.mHSliderItem[n].getX() + 20, mBoard.mHSliderItem[n].getY() + 20);
	}

	int cartoonPixels() {
		int count = 0;
		for (int colour : CARTOONS)
			count += pixels(colour);
		return count;
	}

	@Test
	public void startShowsTheMenuThenTheBoard() throws Exception {
		assertEquals(Emulator.jad("MIDlet-Name"), sMenu.getTitle());
		assertEquals("Start", sMenu.getString(0));
	}

	@Test
	public void tapPlaysTheIconsSoundAndVibratesAndASecondTapStops() throws Exception {
		tapIcon(6);
		assertEquals(6, mBoard.mCurrrentFileN0);
		waitUntil(() -> playing() == 1);
		int pulses = VIBRATIONS.get();
		waitUntil(() -> VIBRATIONS.get() > pulses + 1);
		tapIcon(6);
		waitUntil(() -> playing() == 0);
		assertEquals(0, cartoonPixels());
	}

	@Test
	public void endOfASoundRunsARandomCartoonAndTheNextTapPlays() throws Exception {
		tapIcon(0);
		waitUntil(() -> playing() == 1);
		waitUntil(() -> playing() == 0 && cartoonPixels() > 0);
		waitUntil(() -> cartoonPixels() == 0);
		tapIcon(0);
		waitUntil(() -> playing() == 1);
	}

	@Test
	public void dragScrollsTheSliderAndItsReleasePlaysNothing() throws Exception {
		int x = mBoard.mHSliderItem[0].getX();
		mBoard.pointerPressed(150, 20);
		mBoard.pointerDragged(130, 20);
		mBoard.pointerDragged(110, 20);
		mBoard.pointerReleased(110, 20);
		assertEquals(x - 40, mBoard.mHSliderItem[0].getX());
		Thread.sleep(200);
		assertEquals(0, playing());
	}

	@Test
	public void keypadMovesThroughTheRowsAndFiresWhatItHighlights() throws Exception {
		mBoard.keyPressed(-2);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertEquals(1, mBoard.mCurrrentFileN0);
		waitUntil(() -> playing() == 1);
		mBoard.keyPressed(-2);
		assertEquals(3, mBoard.mCurrentRowSelected);
		waitUntil(() -> MainMidlet.mAdDownImage != null);
		REQUESTS.clear();
		mBoard.keyPressed(-5);
		assertEquals(1, REQUESTS.size());
		mBoard.keyPressed(-2);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertTrue(REQUESTS.contains(AppProperty.MORE_APP_LINK));
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		mBoard.keyPressed(-2);
		assertEquals(4, mBoard.mCurrentRowSelected);
		mBoard.keyPressed(-5);
		assertFalse(CartoonCanvas.mVibrationStatus);
		tap(mBoard.mVibratButton.getX() + 5, mBoard.mVibratButton.getY() + 5);
		tap(mBoard.mSettingVib.getX() + 5, mBoard.mSettingVib.getY() + 5);
		assertTrue(CartoonCanvas.mVibrationStatus);
	}

	@Test
	public void saveWritesTheChosenSoundUnderItsName() throws Exception {
		tapIcon(9);
		tap(mBoard.mFileToSave.getX() + 5, mBoard.mFileToSave.getY() + 5);
		byte[] expected;
		try (InputStream in = getClass().getResourceAsStream("/sounds/9.mp3")) {
			expected = in.readAllBytes();
		}
		assertArrayEquals(expected, Files.readAllBytes(Emulator.saved(AppProperty.SOUND_NAMES[9] + ".mp3").toPath()));
	}

	@Test
	public void moreAppsAndLikeRequestTheirLinks() throws Exception {
		tap(mBoard.mMoreApp.getX() + 5, mBoard.mMoreApp.getY() + 5);
		tap(mBoard.mLikeButton.getX() + 5, mBoard.mLikeButton.getY() + 5);
		assertTrue(REQUESTS.contains(AppProperty.MORE_APP_LINK));
		assertTrue(REQUESTS.contains("https://www.facebook.com/pages/SampleStudio/100000000000000"));
	}

	@Test
	public void settingsTogglesChangeImageAndStateAndSoundOffPlaysNothing() throws Exception {
		tap(mBoard.mVibratButton.getX() + 5, mBoard.mVibratButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(mBoard.mSettingSound.getImage() == mBoard.mSoundOff);
		assertFalse(CartoonCanvas.mSoundStatus);
		tapIcon(2);
		Thread.sleep(200);
		assertEquals(0, playing());
		tap(mBoard.mVibratButton.getX() + 5, mBoard.mVibratButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(CartoonCanvas.mSoundStatus);
	}

	@Test
	public void backReturnsToTheMenu() throws Exception {
		tap(mBoard.mBackButton.getX() + 5, mBoard.mBackButton.getY() + 5);
		waitUntil(() -> current() == sMenu);
	}

	@Test
	public void bottomBannerIsPaintedBelowTheButtonsAndATapOnItRequestsItsLink() throws Exception {
		waitUntil(() -> pixels(AD) == 240 * 40);
		assertEquals(40 * 30, pixels(BACK));
		REQUESTS.clear();
		tap(232, 250);
		tap(100, 300);
		assertEquals(1, REQUESTS.size());
	}

	@Test
	public void leavingTheBoardStopsSoundAndVibration() throws Exception {
		tapIcon(4);
		waitUntil(() -> playing() == 1);
		MainMidlet.mMainMidlet.StartMainMenu();
		waitUntil(() -> playing() == 0);
		Thread.sleep(300);
		int pulses = VIBRATIONS.get();
		Thread.sleep(300);
		assertEquals(pulses, VIBRATIONS.get());
	}
}
