/*
 * Starts the MIDlet and picks the menu's Exit, which shows the like-us screen. The screen is then
 * driven by touch and keypad, and the test counts the links it requests and the times the MIDlet
 * is destroyed.
 */
package com.syradex.utilities;

import static com.syradex.testkit.Emulator.REQUESTS;
import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.syradex.main.MainMidlet;
import com.syradex.testkit.Emulator;

/** The like-us screen, which the menu's Exit shows. */
public class FbLikeCanvasTest {

	@Test
	public void menuExitShowsItLikeOpensThePageKeysMoveAndExitQuits() throws Exception {
		Emulator.start("com.syradex.main.MainMidlet");
		Emulator.select(1);
		waitUntil(() -> current() instanceof FbLikeCanvas);
		FbLikeCanvas like = (FbLikeCanvas) current();
		waitUntil(() -> MainMidlet.mAdUpImage != null);
		// The press 40 px above the bottom edge, at the button column, requests mLikeURL.
		like.pointerPressed(like.mButtonX + 5, like.mBottomY - 40);
		assertEquals(1, REQUESTS.size());
		assertEquals(like.mLikeURL, REQUESTS.get(0));
		// A press at (5, 5) requests the banner's link, and fire on the starting highlight then
		// makes a third request.
		like.pointerPressed(5, 5);
		like.keyPressed(-5);
		assertEquals(3, REQUESTS.size());
		assertTrue(REQUESTS.get(1).startsWith("http://localhost:8765/"));
		// One step down highlights like and the next highlights exit; fire on exit counts one
		// destroy.
		like.keyPressed(-2);
		like.keyPressed(-5);
		assertEquals(like.mLikeURL, REQUESTS.get(3));
		like.keyPressed(-2);
		assertEquals(0, Emulator.DESTROYED.get());
		like.keyPressed(-5);
		assertEquals(1, Emulator.DESTROYED.get());
		// A press 5 px above the bottom at the button column also destroys the MIDlet.
		like.pointerPressed(like.mButtonX + 5, like.mBottomY - 5);
		assertEquals(2, Emulator.DESTROYED.get());
	}
}
