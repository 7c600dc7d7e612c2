/*
 * Covers the poet library, the shop and the new-player guide, each started from the main menu
 * through a GameDriver. The library pages by dragging and keeps its page on the way back. The shop
 * confirms each order in an AlertDialog before billing, credits only a paid result and refuses the
 * first package a second time. The guide lets through only its highlighted control and shows once
 * per menu.
 */
package com.menu.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belbenor.model.Author;
import com.belbenor.util.PoemStore;
import com.meltetia.SCMain1.scMainActivity;
import com.menu.cons.CompConsts;
import com.menu.model.KButton;
import com.menu.model.KLabel;
import com.menu.model.KListBox;
import com.menu.model.KPanel;
import com.zenvevan.GameDriver;
import com.zenvevan.GameMaster;
import com.zenvevan.GameTest;
import com.zenvevan.guid.GuidManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class LibraryShopGuideTest extends GameTest {
	private GameDriver game;

	/**
	 * newPlayer is passed to GameDriver; the guide test needs true.
	 */
	private void start(boolean newPlayer) {
		game = new GameDriver(newPlayer);
		game.frames(8);
	}

	private KButton listEntry(int listId, int slot) {
		KListBox list = (KListBox) game.form().getCompById(listId);
		return (KButton) list.getCurrentPanel().getComps().get(slot);
	}

	@Test
	public void poetLibraryPagesByDragAndReadsAPoetsPoems() {
		start(false);
		game.click(240, 340);
		// The nav button at (299,755) opens the poet library.
		game.click(299, 755);
		assertEquals(CompConsts.MENU_SRCT, game.form().parent_id);
		KListBox list = (KListBox) game.form().getCompById(CompConsts.MENU_SRCT_LB);
		assertEquals(2, list.getPanels().length);
		// A leftward drag turns to the next page; the frames let the page move finish before the
		// page is read.
		game.drag(400, 400, 60, 400);
		game.frames(8);
		assertEquals(1, list.getCurrentPage());
		// Page 1 starts with the poet at index 12 of the author store.
		Author poet = PoemStore.getInstance().getAuthorStore().get(12);
		assertEquals(poet.name, listEntry(CompConsts.MENU_SRCT_LB, 0).getText());

		game.clickOn(listEntry(CompConsts.MENU_SRCT_LB, 0));
		assertEquals(CompConsts.MENU_GQCT, game.form().parent_id);
		assertEquals(poet.poems.get(0).title, listEntry(CompConsts.MENU_GQCT_LB, 0).getText());
		game.clickOn(listEntry(CompConsts.MENU_GQCT_LB, 0));
		assertEquals(CompConsts.MENU_TZCT, game.form().parent_id);
		assertFalse("no challenge when reading", ((KButton) game.form().getCompById(CompConsts.MENU_TZCT_TZMB_TZAN)).visible);

		// The two back taps return first to the poem list, then to the library.
		game.click(55, 50);
		assertEquals(CompConsts.MENU_GQCT, game.form().parent_id);
		game.click(55, 60);
		assertEquals(CompConsts.MENU_SRCT, game.form().parent_id);
		assertEquals("back keeps the page", 1,
				((KListBox) game.form().getCompById(CompConsts.MENU_SRCT_LB)).getCurrentPage());
	}

	/**
	 * Each package is a panel whose comp 1 is its buy button; confirming in the AlertDialog starts
	 * the order, and idle(0) lets the main looper run what the order posted.
	 */
	private void buy(int page, int slot) {
		KPanel pkg = (KPanel) listEntryPanel(page).getComps().get(slot);
		game.clickOn(pkg.getComps().get(1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.idle(0);
	}

	private KPanel listEntryPanel(int page) {
		// The first panel of a page holds that page's package panels.
		return ((KListBox) game.form().getCompById(CompConsts.MENU_CZCT_LB)).getPanels()[page][0];
	}

	@Test
	public void shopOrdersThroughBillingAndTheFirstPackageOnce() {
		start(false);
		game.click(240, 340);
		game.click(63, 755);
		// The nav button, then the button at (380,60), open the shop.
		game.click(380, 60);
		assertEquals(CompConsts.MENU_CZCT, game.form().parent_id);
		KPanel first = (KPanel) listEntryPanel(0).getComps().get(0);
		assertEquals("1个元宝", ((KLabel) first.getComps().get(0)).text);
		KPanel last = (KPanel) listEntryPanel(1).getComps().get(4);
		assertEquals("145个元宝", ((KLabel) last.getComps().get(0)).text);

		buy(0, 1);
		assertEquals("是否购买23个元宝，花费4元",
				org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The default purchase object leaves the money at its start value.
		assertEquals("the stand-in answers unpaid", 100, GameMaster.instance.user.getMoney());

		// This purchase reports the code at once, so the order completes inside buy.
		scMainActivity.purchase = new Purchase() {
			@Override
			public void order(android.content.Context context, String paycode, int quantity, String data,
					boolean thisTime, OnPurchaseListener listener) {
				listener.onBillingFinish("1030000", new HashMap<String, Object>());
			}
		};
		buy(0, 0);
		// The first package adds 1 ingot, 100 to 101; the second order is refused with a toast and
		// adds nothing.
		assertEquals(101, GameMaster.instance.user.getMoney());
		buy(0, 0);
		assertEquals(101, GameMaster.instance.user.getMoney());
		assertEquals("仅可购买一次", ShadowToast.getTextOfLatestToast());

		// This button opens form MENU_DDTCT.
		game.click(240, 705);
		assertEquals(CompConsts.MENU_DDTCT, game.form().parent_id);
	}

	@Test
	public void guideShowsOnceAndLetsOnlyItsControlThrough() {
		start(true);
		assertNotNull(GuidManager.getInstance().getGuid());
		// The first tap ends the guide's dialog step and leaves a highlighted rectangle.
		game.click(240, 660);
		assertNotNull("a tap ends the dialog step", GuidManager.getInstance().getRectAtion());
		// The exit button lies outside the rectangle, so its tap is ignored.
		game.click(240, 660);
		assertFalse("exit is outside the highlighted start button", game.activity.isFinishing());
		// The start button matches the rectangle; execAction releases the guide, and no guide
		// remains on the lesson list.
		game.click(240, 340);
		assertEquals(CompConsts.MENU_GQCT, game.form().parent_id);
		assertNull(GuidManager.getInstance().getGuid());

		game.click(63, 755);
		assertNotNull("the map has its own guide", GuidManager.getInstance().getGuid());
		// The map's guide is ended by hand so the nav button can be reached.
		GuidManager.getInstance().destroy();
		game.click(417, 755);
		// The main menu's guide does not come back, so exit works.
		assertNull("the main menu's guide shows once", GuidManager.getInstance().getGuid());
		game.click(240, 660);
		assertTrue(game.activity.isFinishing());
	}
}
