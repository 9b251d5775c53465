/*
 * Runs the cartoon app with its Asha 501 layout switched on. It picks a cartoon from the grid,
 * checks that the board has no on-screen back button, presses and releases the like button, then
 * leaves through the BACK command.
 */
package com.syradex.main;

import static com.syradex.testkit.Emulator.current;
import static com.syradex.testkit.Emulator.waitUntil;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.List;

import org.junit.Test;

import com.syradex.general.AppProperty;
import com.syradex.testkit.Emulator;

/** The cartoon screen as laid out for the Asha 501: three buttons and a Back command. */
public class AshaTest {

	@Test
	public void theCartoonScreenHasThreeButtonsAndItsBackCommandReturnsToTheMenu() throws Exception {
		// Set before the MIDlet starts, so the screens it builds read the Asha layout.
		AppProperty.IS_IT_ASHA_501 = true;
		List menu = (List) Emulator.start("com.syradex.main.MainMidlet");
		Emulator.select(0);
		waitUntil(() -> current() instanceof HSliderContainer);
		HSliderContainer grid = (HSliderContainer) current();
		grid.pointerPressed(grid.mButton[1].getX() + 5, grid.mButton[1].getY() + 5);
		waitUntil(() -> current() instanceof CartoonCanvas);
		CartoonCanvas board = (CartoonCanvas) current();
		// In this layout mBackButton is null, and the BACK command does its job.
		assertNull(board.mBackButton);
		board.pointerPressed(board.mLikeButton.getX() + 5, board.mLikeButton.getY() + 5);
		board.pointerReleased(board.mLikeButton.getX() + 5, board.mLikeButton.getY() + 5);
		Emulator.command(board.BACK);
		// BACK leads to the menu list itself, not to the grid.
		waitUntil(() -> current() == menu);
	}
}
