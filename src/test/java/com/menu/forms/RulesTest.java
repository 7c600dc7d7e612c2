/*
 * Checks the unlock and progress rules of PoemStore and User by setting the fields directly and
 * opening screens through GameMaster. progress sets the current lesson, section and poem, and
 * select sets the chosen ones; the store's name lists read both. A practice run opens the answer
 * screen with the mission flag off and types a whole poem through GameDriver.answer. The tests
 * then read InfoDialog.img and the player's progress.
 */
package com.menu.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbenor.model.Poem;
import com.belbenor.model.User;
import com.belbenor.util.PoemStore;
import com.menu.cons.CompConsts;
import com.menu.model.KButton;
import com.menu.model.KContainer;
import com.menu.model.KListBox;
import com.menu.util.MenuData;
import com.zenvevan.GameDriver;
import com.zenvevan.GameMaster;
import com.zenvevan.GameTest;
import com.zenvevan.PathConst;

import org.junit.Before;
import org.junit.Test;

/** The unlock, progress and answer rules that the learning path and the missions rest on. */
public class RulesTest extends GameTest {
	private GameDriver game;
	private User user;
	private PoemStore store;

	@Before
	public void start() {
		game = new GameDriver();
		game.frames(8);
		user = GameMaster.instance.user;
		store = PoemStore.getInstance();
	}

	private void select(int lesson, int section, int poem) {
		user.setSelectLesson(lesson);
		user.setSelectSection(section);
		user.setSelectPoem(poem);
	}

	private void progress(int lesson, int section, int poem) {
		user.setCurrentLesson(lesson);
		user.setCurrentSection(section);
		user.setCurrentPoem(poem);
	}

	/** Opens the answer screen the way the poem page or the map does. */
	private Object openAnswer(boolean mission) {
		// The flag is set before openMenu so that the screen opens in the chosen mode; the eight
		// frames let the form finish before its controller is taken.
		AnswerForm.isMission = mission;
		GameMaster.instance.openMenu(CompConsts.MENU_DTCT);
		game.frames(8);
		return GameMaster.instance.menuManager.menuFactory.getController(0);
	}

	/** Answers a whole poem on the practice screen. */
	private void practise(int lesson, int section, int poem) {
		select(lesson, section, poem);
		openAnswer(false);
		// getPoems returns the poems of the selected section, so poem indexes into it.
		game.answer(store.getPoems(user).get(poem));
	}

	private KButton entry(int slot) {
		KListBox list = (KListBox) game.form().getCompById(CompConsts.MENU_GQCT_LB);
		// slot indexes the buttons of the list's current page.
		return (KButton) list.getCurrentPanel().getComps().get(slot);
	}

	@Test
	public void nameListsShowOnePastTheFrontierCappedAndAllOncePassed() {
		// A list shows the names up to the current index plus one, capped at the total, and it
		// shows all of them once that level is passed. For example, current lesson 0 gives 1 name,
		// while lesson 9 is capped at 3; current section 1 gives 2 section names.
		progress(0, 1, 1);
		assertEquals(1, store.getCurrentLessonNames(user).length);
		progress(9, 1, 1);
		assertEquals(3, store.getCurrentLessonNames(user).length);

		progress(1, 1, 1);
		select(1, 1, 0);
		assertEquals(2, store.getCurrentSectionNames(user).length);
		assertEquals(2, store.getCurrentPoemNames(user).length);
		select(1, 0, 0);
		assertEquals("a passed section lists all", 5, store.getCurrentPoemNames(user).length);
		select(0, 3, 0);
		assertEquals("a passed lesson lists all", 5, store.getCurrentSectionNames(user).length);
		assertEquals(5, store.getCurrentPoemNames(user).length);
		progress(1, 9, 9);
		select(1, 1, 0);
		assertEquals(5, store.getCurrentSectionNames(user).length);
		assertEquals(5, store.getCurrentPoemNames(user).length);
	}

	@Test
	public void listsOpenUnlockedEntriesOnly() {
		// With the fresh player's progress, entry 1 opens at each level and entry 2 does not, so
		// the form stays on its list until a poem screen opens.
		game.click(240, 340);
		game.clickOn(entry(1));
		game.clickOn(entry(2));
		assertEquals("section 3 is locked", "第一节", entry(0).getText());
		game.clickOn(entry(1));
		game.clickOn(entry(2));
		assertEquals("poem 3 is locked", CompConsts.MENU_GQCT, game.form().parent_id);
		game.clickOn(entry(1));
		assertEquals(CompConsts.MENU_TZCT, game.form().parent_id);

		// openCommMenu(1) reopens the section list for the passed lesson 0, where the fifth
		// entries open.
		select(0, 0, 0);
		GameMaster.instance.openCommMenu(1);
		game.frames(8);
		game.clickOn(entry(4));
		game.clickOn(entry(4));
		assertEquals("a passed lesson opens all", CompConsts.MENU_TZCT, game.form().parent_id);
		assertEquals(4, user.getSelectSection());
		assertEquals(4, user.getSelectPoem());
	}

	@Test
	public void finishingTheLastPoemRollsOverToSectionThenLesson() {
		progress(1, 1, 1);
		// Replaying a poem behind the frontier still shows the poem dialog but leaves the progress
		// unchanged.
		practise(0, 2, 3);
		assertEquals("a replayed poem moves nothing", 1, user.getCurrentPoem());
		assertEquals("poemsuc", InfoDialog.img);

		progress(1, 1, 4);
		// Finishing poem 4, the last of its section, moves the frontier to section 2, poem 0, and
		// the list then shows the third section.
		practise(1, 1, 4);
		assertEquals(2, user.getCurrentSection());
		assertEquals(0, user.getCurrentPoem());
		game.click(240, 380);
		assertEquals("back at the sections", "第三节", entry(2).getText());

		progress(1, 4, 4);
		// The last poem of the last section moves the frontier to lesson 2, section 0.
		practise(1, 4, 4);
		assertEquals(2, user.getCurrentLesson());
		assertEquals(0, user.getCurrentSection());
		assertEquals("lessonsuc", InfoDialog.img);
		game.click(240, 380);
		assertEquals("back at the lessons", "第三课", entry(2).getText());
	}

	@Test
	public void practiceSplitsThePoemAtEveryMarkAndBlanksAllLines() throws Exception {
		// Splitting cuts the text at each mark, and poemSplits and puncSplits keep the same
		// length, so interleaving them rebuilds the text; practice blanks every line, here 0 to 3.
		select(1, 1, 3);
		Poem poem = store.getPoems(user).get(3);
		assertTrue(poem.content.endsWith("？"));
		Object answer = openAnswer(false);
		String[] lines = (String[]) GameDriver.field(answer, "poemSplits");
		String[] marks = (String[]) GameDriver.field(answer, "puncSplits");
		assertArrayEquals(new String[] { "，", "。", "，", "？" }, marks);
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			joined.append(lines[i]).append(marks[i]);
		}
		assertEquals(poem.content, joined.toString());
		assertArrayEquals(new int[] { 0, 1, 2, 3 }, (int[]) GameDriver.field(answer, "blankLineIndexs"));
	}

	@Test
	public void missionBlanksFollowTheDifficulty() throws Exception {
		// Mission 2 takes a poem of lesson 2, and its blank count is lines × ((difficulty − 10) /
		// 2 + 1) / 4 in integer division; for example, 8 lines at difficulty 12 give 8 × 2 / 4 = 4
		// blanks.
		user.setSelectMission(2);
		Object answer = openAnswer(true);
		Poem poem = (Poem) GameDriver.field(answer, "poem");
		assertTrue("a poem of the mission's lesson", store.getLessons().get(2).sections.stream()
				.anyMatch(s -> s.poems.contains(poem)));
		int lines = ((String[]) GameDriver.field(answer, "poemSplits")).length;
		int[] blanks = (int[]) GameDriver.field(answer, "blankLineIndexs");
		assertEquals(lines * ((poem.difficulty - 10) / 2 + 1) / 4, blanks.length);
		for (int i = 1; i < blanks.length; i++) {
			// Strictly rising indexes prove the blanks are both sorted and distinct.
			assertTrue("sorted and distinct", blanks[i - 1] < blanks[i]);
		}
	}

	@Test
	public void listNamesAreCutAfterTenCharactersAndAllButTheLastMarkedDone() {
		// The anonymous form feeds three names through init; setFormValue fills the list buttons
		// from them, as the checks below read.
		CommonForm list = new CommonForm() {
			@Override
			public void init(KContainer con) {
				content = new String[] { "一二三四五六七八九十一", "一二三四五六七八九十一二", "末" };
				isDrawSuc = true;
			}

			@Override
			public void click(int id, int index) {
			}
		};
		list.setMenu(GameMaster.instance.menuManager);
		list.setUser(user);
		// Record 1 of menu.dat is the list form that the buttons are read from.
		KContainer menu = MenuData.getInstance().readFormbyID(PathConst.PATH_MENU_DATA + "menu.dat", 1);
		list.setFormValue(menu);
		KListBox box = (KListBox) menu.getCompById(CompConsts.MENU_GQCT_LB);
		KButton[] b = new KButton[3];
		for (int i = 0; i < 3; i++) {
			b[i] = (KButton) box.getCurrentPanel().getComps().get(i);
		}
		assertEquals("一二三四五六七八九十一", b[0].getText());
		// An 11-character name stays whole, while a 12-character one becomes its first ten
		// characters and an ellipsis.
		assertEquals("一二三四五六七八九十…", b[1].getText());
		assertTrue(b[0].isDrawSuc() && b[1].isDrawSuc());
		assertFalse(b[2].isDrawSuc());
	}
}
