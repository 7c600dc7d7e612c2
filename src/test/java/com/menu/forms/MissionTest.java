/*
 * Drives the mission map through GameDriver taps and checks what the player sees and keeps. Each
 * test starts on the map form with a fresh driver, enters a level by its entrance button, and then
 * checks the tips, the round counter, the result dialog, and the player's mission and money. The
 * setup must run first, because enterLevel looks its buttons up on the active form. blankLine
 * reads private fields of the answer screen through GameDriver.field, so renaming those fields
 * breaks these tests.
 */
package com.menu.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbenor.model.User;
import com.meltetia.SCMain1.scMainActivity;
import com.menu.cons.CompConsts;
import com.menu.model.KLabel;
import com.zenvevan.GameDriver;
import com.zenvevan.GameMaster;
import com.zenvevan.GameTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;


/**
 * The forms are instrumented so that their clock is Robolectric's, which the test moves on.
 */
@Config(instrumentedPackages = "com.menu.forms")
public class MissionTest extends GameTest {
	private GameDriver game;
	private User user;

	@Before
	public void openTheMap() {
		// The driver resets the player singletons and marks the guides as seen, so no guide
		// catches the taps; the eight frames let the first form appear before its coordinates are
		// tapped.
		game = new GameDriver();
		game.frames(8);
		user = GameMaster.instance.user;
		// These two taps lead from the start screen to the map, and the assertion after them fails
		// at once if a layout moves them.
		game.click(240, 340);
		game.click(63, 755);
		assertEquals(CompConsts.MENU_DDTCT, game.form().parent_id);
	}

	/** The line that the answer screen waits for. */
	private String blankLine() throws Exception {
		// The line to type is poemSplits at the blank index for currentLine; for example, blanks
		// {1, 3} and currentLine 1 give poemSplits[3].
		Object answer = GameMaster.instance.menuManager.menuFactory.getController(0);
		int[] blanks = (int[]) GameDriver.field(answer, "blankLineIndexs");
		return ((String[]) GameDriver.field(answer, "poemSplits"))[blanks[(Integer) GameDriver.field(answer, "currentLine")]];
	}

	private void enterLevel(int index) {
		// Entrance ids run on from MENU_DDTCT_DTMB_RK1, so index 1 is the second entrance.
		game.clickOn(game.form().getCompById(CompConsts.MENU_DDTCT_DTMB_RK1 + index));
	}

	@Test
	public void lockedEntrancesGiveTheirTips() {
		// A fresh player gets the earlier-levels tip here; after setCurrentMission(3) the same
		// entrance gives the school tip instead, and in both cases the map stays open.
		enterLevel(1);
		assertEquals("请先完成前面的关卡", GameMaster.instance.getTip());
		user.setCurrentMission(3);
		enterLevel(1);
		assertEquals("请到学堂完成相应的课程", GameMaster.instance.getTip());
		assertEquals(CompConsts.MENU_DDTCT, game.form().parent_id);
	}

	@Test
	public void fiveRightRoundsUnlockTheNextMission() throws Exception {
		enterLevel(0);
		for (int round = 0; round < MapForm.MISSION_COUNT; round++) {
			assertEquals(CompConsts.MENU_DTCT, game.form().parent_id);
			// missionCounter counts the rounds down from MISSION_COUNT, one per round won.
			assertEquals(MapForm.MISSION_COUNT - round, MapForm.missionCounter);
			assertTrue(((KLabel) game.form().getCompById(CompConsts.MENU_DTCT_SXMB_XXK)).visible);
			KLabel input = (KLabel) game.form().getCompById(CompConsts.MENU_DTCT_WBMB_SRNR);
			// left caps each round at 20 lines, and the loop stops as soon as the counter drops.
			int left = 20;
			while (MapForm.missionCounter == MapForm.MISSION_COUNT - round && left-- > 0) {
				game.type(blankLine());
				// A fully typed line empties the input box.
				assertEquals("", input.text);
			}
		}
		assertEquals("suc", InfoDialog.img);
		// The dialog's button returns to the map with the mission moved from 1 to 2.
		game.click(240, 380);
		assertEquals(CompConsts.MENU_DDTCT, game.form().parent_id);
		assertEquals(2, user.getCurrentMission());
	}

	@Test
	public void timeOutShowsTheFailureDialog() {
		enterLevel(0);
		// Each step moves the looper clock, which the instrumented forms read, by 1001 ms, and one
		// frame then lets the form see the time; 101 steps make just over 101 seconds.
		for (int i = 0; i < 101; i++) {
			game.idle(1001);
			game.frames(1);
		}
		assertEquals("failed", InfoDialog.img);
		// Failing clears the mission flag and leaves the mission at 1.
		assertFalse(AnswerForm.isMission);
		game.click(240, 380);
		assertEquals(CompConsts.MENU_DDTCT, game.form().parent_id);
		assertEquals(1, user.getCurrentMission());
	}

	@Test
	public void hintCostsTenIngotsAndShowsTheLine() {
		enterLevel(0);
		// Confirming the hint takes 10 ingots, and the user, the "money" preference and the label
		// all show the new 90.
		game.click(395, 500);
		game.click(130, 488);
		assertEquals(90, user.getMoney());
		assertEquals(90, scMainActivity.sp.getInt("money", 0));
		assertEquals("90", ((KLabel) game.form().getCompById(CompConsts.MENU_DTCT_SXMB_YBS)).text);

		// With 5 ingots the hint is refused with a tip, and the money stays as it was.
		user.setMoney(5);
		game.click(395, 500);
		game.click(130, 488);
		assertEquals(5, user.getMoney());
		assertEquals("元宝不足", GameMaster.instance.getTip());

		game.click(395, 500);
		// The other dialog button cancels; a character tap then fills the input again.
		game.click(350, 488);
		KLabel input = (KLabel) game.form().getCompById(CompConsts.MENU_DTCT_WBMB_SRNR);
		game.click(48, 580);
		assertFalse("after cancel the buttons answer again", input.text.isEmpty());
	}
}
