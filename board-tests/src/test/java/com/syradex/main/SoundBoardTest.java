/*
 * Starts the MIDlet once per class. Before each test it opens the board through the menu's Start,
 * stops whatever is still playing and resets HSliderItem.mCount, so every test begins on a quiet
 * board. The checks cover the menu, slider drags, Save, the two link buttons, the back button and
 * leaving for the menu; subclasses override some of them to add more.
 */
package com.syradex.main;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.VIBRATIONS;
import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.playing;
import static com.syradex.testkit.Emulator.tap;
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

/**
 * The jobs the sound boards of 001, 008 and 009 do alike, each through MainMidlet as the emulator
 * starts it; each part's CartoonCanvasTest adds its own.
 */
public abstract class SoundBoardTest {

	/**
	 * Colour of the ad banner, counted by the subclasses with pixels.
	 */
	static final int AD = 0x3366cc;
	/**
	 * The start menu list, kept so that tests can check a return to it.
	 */
	static List sMenu;
	CartoonCanvas mBoard;

	@BeforeClass
	public static void startMidlet() throws Exception {
		sMenu = (List) Emulator.start("com.syradex.main.MainMidlet");
	}

	@Before
	public void openBoard() throws Exception {
		// The board outlives each test, so Start is picked only when another screen is showing.
		if (!(current() instanceof CartoonCanvas))
			Emulator.select(0);
		waitUntil(() -> current() instanceof CartoonCanvas);
		mBoard = (CartoonCanvas) current();
		// Stops any sound and animation that an earlier test left running.
		mBoard.stopAll();
		HSliderItem.mCount = 0;
	}

	/**
	 * Taps 20 px right of and below the top-left corner of icon n.
	 */
	void tapIcon(int n) throws InterruptedException {
		tap(mBoard.mHSliderItem[n].getX() + 20, mBoard.mHSliderItem[n].getY() + 20);
	}

	@Test
	public void startShowsTheMenuThenTheBoard() throws Exception {
		// The menu's title comes from the JAD's MIDlet-Name.
		assertEquals(Emulator.jad("MIDlet-Name"), sMenu.getTitle());
		assertEquals("Start", sMenu.getString(0));
		assertEquals("Exit", sMenu.getString(1));
	}

	@Test
	public void dragScrollsTheSliderAndItsReleasePlaysNothing() throws Exception {
		int x = mBoard.mHSliderItem[0].getX();
		int y = mBoard.mHSliderItem[0].getY() + 20;
		// Two drag events of 20 px each move the slider 40 px left.
		mBoard.pointerPressed(150, y);
		mBoard.pointerDragged(130, y);
		mBoard.pointerDragged(110, y);
		mBoard.pointerReleased(110, y);
		assertEquals(x - 40, mBoard.mHSliderItem[0].getX());
		// A slow drag, 5 px an event, scrolls once it is more than 10 px from the press.
		mBoard.pointerPressed(150, y);
		// Steps to 145 and 140 stay within 10 px of the press. Scrolling starts from 135, yet the
		// slider still ends 20 px further left, at x - 60 in all.
		for (int i = 1; i <= 4; i++)
			mBoard.pointerDragged(150 - 5 * i, y);
		mBoard.pointerReleased(130, y);
		assertEquals(x - 60, mBoard.mHSliderItem[0].getX());
		Thread.sleep(200);
		// A release at the end of a drag plays no icon.
		assertEquals(0, playing());
	}

	@Test
	public void saveWritesTheChosenSoundUnderItsName() throws Exception {
		// The tap on icon 3 chooses it. Save must then write the same bytes as the resource
		// sounds/3.mp3 under SOUND_NAMES[3] plus .mp3, which in 001 is Drum.mp3.
		tapIcon(3);
		tap(mBoard.mFileToSave.getX() + 5, mBoard.mFileToSave.getY() + 5);
		byte[] expected;
		try (InputStream in = getClass().getResourceAsStream("/sounds/3.mp3")) {
			expected = in.readAllBytes();
		}
		assertArrayEquals(expected, Files.readAllBytes(Emulator.saved(AppProperty.SOUND_NAMES[3] + ".mp3").toPath()));
	}

	@Test
	public void moreAppsAndLikeRequestTheirLinks() throws Exception {
		REQUESTS.clear();
		// The first request must be the more-apps link, the second the like link.
		tap(mBoard.mMoreApp.getX() + 5, mBoard.mMoreApp.getY() + 5);
		assertEquals(AppProperty.MORE_APP_LINK, REQUESTS.get(0));
		tap(mBoard.mLikeButton.getX() + 5, mBoard.mLikeButton.getY() + 5);
		assertTrue(REQUESTS.get(1).startsWith("https://"));
	}

	@Test
	public void backReturnsToTheMenu() throws Exception {
		tap(mBoard.mBackButton.getX() + 5, mBoard.mBackButton.getY() + 5);
		waitUntil(() -> current() == sMenu);
	}

	@Test
	public void leavingTheBoardStopsSoundAndVibration() throws Exception {
		tapIcon(4);
		waitUntil(() -> playing() == 1);
		// StartMainMenu leaves the board. The player must stop and, after 300 ms to settle, no
		// further vibration pulse may come.
		MainMidlet.mMainMidlet.StartMainMenu();
		waitUntil(() -> playing() == 0);
		Thread.sleep(300);
		int pulses = VIBRATIONS.get();
		Thread.sleep(300);
		assertEquals(pulses, VIBRATIONS.get());
	}
}
