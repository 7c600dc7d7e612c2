/*
 * Walks the lesson list from the main menu: lessons, then sections, then poems, each shown in the
 * same list box of form MENU_GQCT. It checks that only unlocked entries carry text, that done
 * entries draw their mark, that the poem page counts its lines and offers a challenge, and that
 * answering the frontier poem moves the user's current poem from 1 to 2 and lists one more poem.
 */
package com.menu.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbenor.model.Poem;
import com.belbenor.model.User;
import com.belbenor.util.PoemStore;
import com.menu.cons.CompConsts;
import com.menu.model.KButton;
import com.menu.model.KLabel;
import com.menu.model.KListBox;
import com.zenvevan.GameDriver;
import com.zenvevan.GameMaster;
import com.zenvevan.GameTest;

import org.junit.Before;
import org.junit.Test;

public class LearningPathTest extends GameTest {
	private GameDriver game;
	private User user;

	@Before
	public void start() {
		game = new GameDriver();
		// Lets the game reach the main menu before the first click.
		game.frames(8);
		user = GameMaster.instance.user;
		// This tap opens the lesson list, as the first test asserts.
		game.click(240, 340);
	}

	/** The list entries of the open page, in order. */
	private KButton entry(int slot) {
		// Slots count only within the current page of the list.
		KListBox list = (KListBox) game.form().getCompById(CompConsts.MENU_GQCT_LB);
		return (KButton) list.getCurrentPanel().getComps().get(slot);
	}

	/** Lesson 2, section 2, poem 2: the frontier that a new player starts at. */
	private Poem openFrontierPoemPage() {
		// Three taps on slot 1 open the second lesson, its second section and then its second
		// poem, which is index 1 of getPoems.
		game.clickOn(entry(1));
		game.clickOn(entry(1));
		game.clickOn(entry(1));
		return PoemStore.getInstance().getPoems(user).get(1);
	}

	@Test
	public void listsShowWhatIsUnlockedWithDoneMarks() {
		assertEquals(CompConsts.MENU_GQCT, game.form().parent_id);
		assertEquals("第一课", entry(0).getText());
		assertEquals("第二课", entry(1).getText());
		// A slot past the unlocked entries has empty text.
		assertEquals("", entry(2).getText());
		assertTrue(entry(0).isDrawSuc());
		assertFalse("the frontier lesson is not done", entry(1).isDrawSuc());
		// Tapping an empty slot must leave the lesson page as it was.
		game.clickOn(entry(2));
		assertEquals("a locked slot opens nothing", "第一课", entry(0).getText());

		game.clickOn(entry(1));
		assertEquals("第二节", entry(1).getText());
		assertEquals("", entry(2).getText());
		game.clickOn(entry(1));
		Poem first = PoemStore.getInstance().getPoems(user).get(0);
		assertEquals(first.title, entry(0).getText());
		assertEquals("", entry(2).getText());

		// The back button at top left returns one level.
		game.click(55, 60);
		assertEquals("back goes to the sections", "第一节", entry(0).getText());
		// This nav button returns to the lesson level, whatever level is open.
		game.click(181, 755);
		assertEquals("the nav button goes to the lessons", "第一课", entry(0).getText());
	}

	@Test
	public void poemPageShowsThePoemAndChallengeOpensPractice() {
		Poem poem = openFrontierPoemPage();
		assertEquals(CompConsts.MENU_TZCT, game.form().parent_id);
		KLabel text = (KLabel) game.form().getCompById(CompConsts.MENU_TZCT_MB_NR);
		// The text label holds the title, the author and one line per "#"-separated part of
		// generatePuncLine.
		int lines = new com.menu.forms.MenuMethods().generatePuncLine(poem.content).split("#").length;
		assertEquals("title, author and one line per sentence", 2 + lines, text.getTextLines());
		assertTrue(((KButton) game.form().getCompById(CompConsts.MENU_TZCT_TZMB_TZAN)).visible);

		// The challenge button opens the practice form.
		game.click(240, 722);
		assertEquals(CompConsts.MENU_DTCT, game.form().parent_id);
		assertFalse("no timer in practice", ((KLabel) game.form().getCompById(CompConsts.MENU_DTCT_SXMB_XXK)).visible);
	}

	@Test
	public void practiceAnswerMovesTheFrontierOn() {
		Poem poem = openFrontierPoemPage();
		game.click(240, 722);
		KLabel input = (KLabel) game.form().getCompById(CompConsts.MENU_DTCT_WBMB_SRNR);
		String[] lines = new com.menu.forms.MenuMethods().generatePuncLine(poem.content).split("#");

		// Example: a first line of "ABCD" types "B", then "BCD"; the four characters reach the
		// line's length without matching, and the input clears.
		String first = lines[0].substring(0, lines[0].length() - 1);
		game.type(first.substring(1, 2));
		assertEquals(first.substring(1, 2), input.text);
		game.type(first.substring(1, first.length()));
		assertEquals("a wrong input clears at the line's length", "", input.text);

		// Answering every line finishes the frontier poem and moves the current poem on.
		game.answer(poem);
		assertEquals(2, user.getCurrentPoem());
		assertEquals("the finish dialog lies over the answer", CompConsts.MENU_DTCT, game.form().parent_id);
		// The finish dialog's button goes back to the poem list.
		game.click(240, 380);
		assertEquals(CompConsts.MENU_GQCT, game.form().parent_id);
		assertEquals("the next poem is listed", 3, countEntries());
	}

	/**
	 * Counts the non-empty slots among the first five; the page must hold at least five entries.
	 */
	private int countEntries() {
		int n = 0;
		for (int i = 0; i < 5; i++) {
			n += entry(i).getText().isEmpty() ? 0 : 1;
		}
		return n;
	}
}
