/*
 * Starts the random-cartoon board with the Asha 501 flag set, picks Start on the menu and presses
 * Save before any sound has played, then checks that no sound file was written and that the
 * board's Back command returns to the menu.
 */
package com.syradex.main;

import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.List;

import org.junit.Test;

import com.syradex.general.AppProperty;
import com.syradex.testkit.Emulator;

/** The board as laid out for the Asha 501, fresh: Save before any sound, and the Back command. */
public class AshaTest {

	@Test
	public void saveBeforeAnySoundWritesNothingAndTheBackCommandReturnsToTheMenu() throws Exception {
		AppProperty.IS_IT_ASHA_501 = true;
		List menu = (List) Emulator.start("com.syradex.main.MainMidlet");
		Emulator.select(0);
		waitUntil(() -> current() instanceof CartoonCanvas);
		CartoonCanvas board = (CartoonCanvas) current();
		long before = System.currentTimeMillis();
		board.pointerPressed(board.mFileToSave.getX() + 5, board.mFileToSave.getY() + 5);
		for (int i = 0; i < AppProperty.SOUND_NAMES.length; i++) {
			File saved = Emulator.saved(AppProperty.SOUND_NAMES[i] + ".mp3");
			// A file left by an earlier run still passes, as long as it was last modified before
			// the press.
			assertTrue(saved == null || saved.lastModified() < before);
		}
		Emulator.command(board.BACK);
		waitUntil(() -> current() == menu);
	}
}
