/*
 * Drives the main menu by taps: its start state, the settings dialog, the help and about page, and
 * exit. Settings opens a dialog, which MenuManager makes the top container, so touches below it go
 * nowhere until it closes. The music toggle applies only when confirmed.
 */
package com.menu.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.menu.cons.CompConsts;
import com.menu.model.KButton;
import com.zenvevan.GameDriver;
import com.zenvevan.GameMaster;
import com.zenvevan.GameTest;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest extends GameTest {
	private GameDriver game;

	@Before
	public void start() {
		game = new GameDriver();
		game.frames(8);
	}

	@Test
	public void startsAtTheMainMenuWithItsStartButton() {
		assertEquals(CompConsts.MENU_SYCT, game.form().parent_id);
		assertTrue(((KButton) game.form().getCompById(CompConsts.MENU_SYCT_KSYXAN)).visible);
		assertFalse(((KButton) game.form().getCompById(CompConsts.MENU_SYCT_FHYXAN)).visible);
	}

	@Test
	public void settingsTurnTheMusicOffOnConfirm() {
		game.click(240, 420);
		// The toggle alone leaves the music on.
		game.click(305, 360);
		assertTrue("only confirm applies the toggle", GameMaster.instance.soundPlayer.isMusic_on());
		// The confirm button applies the toggle and closes the dialog.
		game.click(240, 490);
		assertFalse(GameMaster.instance.soundPlayer.isMusic_on());
		// The dialog has closed: the about button below it answers again.
		game.click(240, 580);
		assertEquals(CompConsts.MENU_BZGYCT, game.form().parent_id);
	}

	@Test
	public void settingsDialogTakesAllTouchesUntilClosed() {
		game.click(240, 420);
		// With the dialog open, the exit tap reaches no control.
		game.click(240, 660);
		assertEquals("exit lies outside the dialog", CompConsts.MENU_SYCT, game.form().parent_id);
		assertFalse(game.activity.isFinishing());
		// This tap closes the dialog, after which the about button answers.
		game.click(360, 280);
		game.click(240, 580);
		assertEquals(CompConsts.MENU_BZGYCT, game.form().parent_id);
	}

	@Test
	public void helpAndAboutOpenTheirPageAndBackReturns() {
		// Help and about share one form; isHelp tells which page it shows.
		game.click(240, 500);
		assertEquals(CompConsts.MENU_BZGYCT, game.form().parent_id);
		assertTrue(HelpAboutForm.isHelp);
		game.click(55, 45);
		assertEquals(CompConsts.MENU_SYCT, game.form().parent_id);
		game.click(240, 580);
		assertFalse(HelpAboutForm.isHelp);
	}

	@Test
	public void exitEndsTheApp() {
		// The exit button finishes the activity.
		game.click(240, 660);
		assertTrue(game.activity.isFinishing());
	}
}
