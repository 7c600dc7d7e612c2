/*
 * Exercises the menu engine beneath the forms. It covers MenuData reading menu.dat records into
 * component trees, KListBox paging, dragging and drawing, KContainer lookup and removal, the two
 * text layouts (KLabel's static one and TextTools), and GuidReader's guide files. Most tests build
 * components directly; only the drag test runs the app through the driver's touches and frames.
 */
package com.menu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.menu.cons.CompConsts;
import com.menu.model.KButton;
import com.menu.model.KContainer;
import com.menu.model.KDialog;
import com.menu.model.KForm;
import com.menu.model.KLabel;
import com.menu.model.KListBox;
import com.menu.model.KPanel;
import com.zenvevan.GameDriver;
import com.zenvevan.GameTest;
import com.zenvevan.PathConst;
import com.zenvevan.guid.GuidConst;
import com.zenvevan.guid.GuidNode;
import com.zenvevan.guid.GuidReader;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The engine's reading of layouts and guides, its lists and its text layout. */
public class EngineTest extends GameTest {
	private static final String MENUS = PathConst.PATH_MENU_DATA + "menu.dat";
	/**
	 * This is opaque red in ARGB; solid fills images with it so that a drawn pixel can be checked.
	 */
	private static final int RED = 0xffff0000;
	private GameDriver game;

	@Before
	public void start() {
		game = new GameDriver();
	}

	@Test
	public void menuDataReadsTheRecordOfAnIdAndJoinsItsTree() {
		// Record 1 is a KForm whose buttons carry its id and rootType 0, record 9 is a KDialog
		// with rootType 1, and id 11 reads as null.
		KContainer list = MenuData.getInstance().readFormbyID(MENUS, 1);
		assertTrue(list instanceof KForm);
		assertEquals(CompConsts.MENU_GQCT, list.parent_id);
		KButton back = (KButton) list.getCompById(CompConsts.MENU_GQCT_SXMB_AN);
		assertEquals(CompConsts.MENU_GQCT, back.rootId);
		assertEquals(0, back.rootType);
		KListBox box = (KListBox) list.getCompById(CompConsts.MENU_GQCT_LB);
		assertEquals("the panel template holds the five buttons", 5, box.getCurrentPanel().getComps().size());

		KContainer info = MenuData.getInstance().readFormbyID(MENUS, 9);
		assertTrue(info instanceof KDialog);
		assertEquals(1, info.getCompById(CompConsts.MENU_TYDCK_GGDH).rootType);
		assertNull("past the last record", MenuData.getInstance().readFormbyID(MENUS, 11));
	}

	@Test
	public void listBoxMakesPagesAndTrimsOnlyAPartLastPage() {
		KListBox box = (KListBox) MenuData.getInstance().readFormbyID(MENUS, 1).getCompById(CompConsts.MENU_GQCT_LB);
		// generatePagePanels keeps 5 buttons on the last of its 2 pages, while generatePanels
		// trims that page to 7 − 5 = 2 buttons; with 10 items the page stays full.
		box.generatePagePanels(7, 5);
		assertEquals(2, box.getPanels().length);
		assertEquals(5, box.getPanels()[1][0].getComps().size());
		box.generatePanels(7, 5);
		assertEquals(2, box.getPanels()[1][0].getComps().size());
		box.generatePanels(10, 5);
		assertEquals(5, box.getPanels()[1][0].getComps().size());

		// On page 1, the first page sits one panel width to the left of its start, and the current
		// page sits at the box's x.
		box.setCurrentPage(1);
		KPanel first = box.getPanels()[0][0];
		assertEquals(first.init_x - first.width, first.x);
		assertEquals(box.x, box.getPanels()[1][0].x);
	}

	@Test
	public void draggedListsStopAtTheirFirstAndLastPage() {
		game.frames(8);
		game.click(240, 340);
		// These taps open the list whose pages are dragged.
		game.click(299, 755);
		KListBox box = (KListBox) game.form().getCompById(CompConsts.MENU_SRCT_LB);
		// Dragging right on page 0 stays there, the second leftward drag cannot pass the last
		// page, and a 40-pixel drag keeps the page.
		game.drag(60, 400, 400, 400);
		game.frames(8);
		assertEquals(0, box.getCurrentPage());
		game.drag(400, 400, 60, 400);
		game.frames(8);
		game.drag(400, 400, 60, 400);
		game.frames(8);
		assertEquals(1, box.getCurrentPage());
		game.drag(400, 400, 360, 400);
		game.frames(8);
		assertEquals("a short drag keeps the page", 1, box.getCurrentPage());
	}

	@Test
	public void listBoxDrawsEveryRowOfItsPageAndAButtonTakesItsBackgroundsHeight() {
		// The rows are 40×20 in one column, so pixel (10, 30) lies in the second row, and red
		// there shows that row was drawn.
		KPanel row = new KPanel();
		row.width = 40;
		row.height = 20;
		row.imgBg = solid(40, 20);
		KListBox box = new KListBox();
		box.width = 480;
		box.rowNums = 2;
		box.colNums = 1;
		box.colMax = 1;
		box.setPanel(row);
		Image screen = Image.createImage(480, 800);
		box.Draw(screen.getGraphics());
		assertEquals(RED, screen.getBitmap().getPixel(10, 30));

		KButton button = new KButton();
		// The button takes its height, 30, from its 60×30 background.
		button.init(solid(60, 30), null, 0);
		button.setText("开始");
		button.Draw(screen.getGraphics());
		assertEquals(30, button.height);
	}

	private static Image solid(int width, int height) {
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		g.setARGBcolor(RED);
		g.fillRect(0, 0, width, height);
		return image;
	}

	@Test
	public void containerFindsItselfFirstThenChildrenInOrderAndRemovesFromAPosition() {
		// Lookup checks the container itself, with id 0, before its children, going depth-first in
		// order, so the nested button with id 2 is found before the outer one.
		KContainer root = new KContainer();
		KPanel panel = new KPanel();
		panel.id = 1;
		KButton inner = new KButton();
		inner.id = 2;
		KButton outer = new KButton();
		outer.id = 2;
		panel.add(inner);
		root.add(panel);
		root.add(outer);
		assertSame(root, root.getCompById(0));
		assertSame(inner, root.getCompById(2));
		assertNull(root.getCompById(3));
		root.add(new KLabel());
		root.add(new KLabel());
		// remove(1) drops every child from position 1 on, so four children become one.
		root.remove(1);
		assertEquals(Arrays.asList(panel), root.comps);
	}

	@Test
	public void textsWrapAtTheWidthAndAtHashWithoutCountingColourMarks() {
		// w holds five characters; colour marks do not count toward it, and # forces a break. For
		// example, "甲#乙丙#一二三四五六" makes four lines: 甲, 乙丙, 一二三四五 and 六.
		int w = Font.getFont(0, 0, 0).charWidth('一') * 5;
		String text = "&0xff0000&一二三四五六七";
		ArrayList<String> expected = new ArrayList<String>(Arrays.asList("&0xff0000&一二三四五", "六七"));
		assertEquals(expected, KLabel.getTextsInLine(text, w, 0));
		assertEquals(expected, new TextTools().getTextsInLine(text, w, 0));
		assertEquals("一二", KLabel.getStrWithoutColor("&0xff0000&一二&0xf9e9ce&"));
		TextTools doubled = new TextTools();
		// TextTools reads the doubled mark form, &&colour;n&&.
		assertEquals(Arrays.asList("&&0xff0000;0&&一二三四五", "六七"), doubled.getTextsInLine("&&0xff0000;0&&一二三四五六七", w, 0));
		assertEquals("一二", doubled.getStrWithoutColor("一&&0xff0000;1&&二"));

		ArrayList<String> lines = new ArrayList<String>();
		KLabel.setTexts("甲#乙丙", lines, w, 0);
		assertEquals(Arrays.asList("甲", "乙丙"), lines);
		TextTools tools = new TextTools();
		tools.setTexts("甲#乙丙#一二三四五六", w, 0);
		assertEquals(4 * Font.getFont(0, 0, 0).getHeight(), tools.getHeight());
	}

	@Test
	public void guideFilesReadAsStepsOfCommands() {
		// Guide "1_tc" reads as two steps: a dialog whose fourth parameter is its text, then a
		// click rectangle named by its UI parameters.
		ArrayList<ArrayList<GuidNode>> steps = GuidReader.getInstance().readGuid("1_tc");
		assertEquals(2, steps.size());
		GuidNode dialog = steps.get(0).get(0);
		assertEquals(GuidConst.COMMAND_SHOWDIALOG, dialog.command);
		assertTrue(dialog.parameters[3].startsWith("欢迎"));
		GuidNode rect = steps.get(1).get(0);
		assertEquals(GuidConst.COMMAND_CLICKRECT, rect.command);
		assertEquals(Arrays.asList("ui", "MENU_SYCT", "custom", "CUSTOM_KSYX", "0"), Arrays.asList(rect.parameters));

		// getCommandId returns each name's index in COMMAND_STR, and -1 for a name the table does
		// not hold.
		for (int i = 0; i < GuidConst.COMMAND_STR.length; i++) {
			assertEquals(i, GuidConst.getCommandId(GuidConst.COMMAND_STR[i]));
		}
		assertEquals(GuidConst.COMMAND_SHOWPERSONINFOMENU, GuidConst.getCommandId("showPersonInfoMenu"));
		assertEquals(-1, GuidConst.getCommandId("ShowDialog"));
	}
}
