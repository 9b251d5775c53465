package com.syradex.main;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.VIBRATIONS;
import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.pixels;
import static com.syradex.testkit.Emulator.playing;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;

import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.syradex.general.AppProperty;
import com.syradex.testkit.Emulator;

/** The speaker sound board's jobs, each through MainMidlet as the emulator starts it. */
public class CartoonCanvasTest {

	static final int AD = 0x3366cc, SOUND_OFF = 0x9e9e9e;
	static List sMenu;
	CartoonCanvas mBoard;
	int mWaveRest;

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
		Thread.sleep(400);
		mWaveRest = mBoard.mWavecordi;
	}

	void tap(int x, int y) {
		mBoard.pointerPressed(x, y);
		mBoard.pointerReleased(x, y);
	}

	void tapIcon(int n) {
		tap(mBoard.mHSliderItem[n].getX() + 20, mBoard.mHSliderItem[n].getY() + 20);
	}

	void waitForTheWave() throws Exception {
		waitUntil(() -> mBoard.mWavecordi != mWaveRest);
	}

	@Test
	public void startShowsTheMenuThenTheBoard() throws Exception {
		assertEquals(Emulator.jad("MIDlet-Name"), sMenu.getTitle());
		assertEquals("Start", sMenu.getString(0));
	}

	@Test
	public void tapPlaysTheIconsSoundMovesTheWaveAndVibratesUntilTheSoundEnds() throws Exception {
		tapIcon(5);
		assertEquals(5, mBoard.mCurrrentFileN0);
		waitUntil(() -> playing() == 1);
		waitForTheWave();
		int pulses = VIBRATIONS.get();
		waitUntil(() -> VIBRATIONS.get() > pulses);
		waitUntil(() -> playing() == 0);
		Thread.sleep(400);
		assertEquals(mWaveRest, mBoard.mWavecordi);
		int after = VIBRATIONS.get();
		Thread.sleep(300);
		assertEquals(after, VIBRATIONS.get());

		tapIcon(5);
		waitUntil(() -> playing() == 1);
		tapIcon(5);
		waitUntil(() -> playing() == 0);
	}

	@Test
	public void dragScrollsTheSliderAndItsReleasePlaysNothing() throws Exception {
		int x = mBoard.mHSliderItem[0].getX();
		mBoard.pointerPressed(150, 70);
		mBoard.pointerDragged(130, 70);
		mBoard.pointerDragged(110, 70);
		mBoard.pointerReleased(110, 70);
		assertEquals(x - 40, mBoard.mHSliderItem[0].getX());
		Thread.sleep(200);
		assertEquals(0, playing());
	}

	@Test
	public void keypadMovesThroughTheRowsAndFiresWhatItHighlights() throws Exception {
		// The only test that moves the highlight, so it starts on the first button.
		mBoard.keyPressed(-1);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertEquals(1, mBoard.mCurrrentFileN0);
		waitUntil(() -> playing() == 1);
		mBoard.keyPressed(-2);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		assertTrue(REQUESTS.contains(AppProperty.MORE_APP_LINK));
		mBoard.keyPressed(-2);
		waitUntil(() -> MainMidlet.mAdUpImage != null);
		REQUESTS.clear();
		mBoard.keyPressed(-5);
		assertEquals(1, REQUESTS.size());
		mBoard.keyPressed(-1);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-4);
		mBoard.keyPressed(-5);
		mBoard.keyPressed(-1);
		mBoard.keyPressed(-5);
		assertTrue(mBoard.mSettingSound.getImage() == mBoard.mSoundOff);
		tap(mBoard.mVibratButton.getX() + 5, mBoard.mVibratButton.getY() + 5);
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		assertTrue(mBoard.mSettingSound.getImage() == mBoard.mSoundOn);
	}

	@Test
	public void saveWritesTheChosenSoundUnderItsName() throws Exception {
		tapIcon(7);
		tap(mBoard.mFileToSave.getX() + 5, mBoard.mFileToSave.getY() + 5);
		byte[] expected;
		try (InputStream in = getClass().getResourceAsStream("/sounds/7.mp3")) {
			expected = in.readAllBytes();
		}
		assertArrayEquals(expected, Files.readAllBytes(Emulator.saved(AppProperty.SOUND_NAMES[7] + ".mp3").toPath()));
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
		tap(mBoard.mVibratButton.getX() + 5, mBoard.mVibratButton.getY() + 5);
		assertTrue(pixels(SOUND_OFF) > 0);
		tapIcon(2);
		Thread.sleep(200);
		assertEquals(0, playing());
		tap(mBoard.mSettingSound.getX() + 5, mBoard.mSettingSound.getY() + 5);
		tapIcon(2);
		waitUntil(() -> playing() == 1);
	}

	@Test
	public void backReturnsToTheMenu() throws Exception {
		tap(mBoard.mBackButton.getX() + 5, mBoard.mBackButton.getY() + 5);
		waitUntil(() -> current() == sMenu);
	}

	@Test
	public void adBannerIsPaintedAndATapOnItRequestsItsLink() throws Exception {
		waitUntil(() -> pixels(AD) == 240 * 40);
		REQUESTS.clear();
		tap(232, 300);
		tap(100, 20);
		assertEquals(1, REQUESTS.size());
	}

	@Test
	public void leavingTheBoardStopsSoundVibrationAndTheWave() throws Exception {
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
