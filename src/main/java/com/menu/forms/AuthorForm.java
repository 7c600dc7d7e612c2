/*
 * Lists every author from the poem store in a paged list box, 12 per page, with each author's name
 * on a button. Choosing an author stores the page and absolute index in static fields and opens
 * the poem-reading menu, and getPoemNames reads that index to return the author's poem titles.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.zenvevan.guid.GuidConst;
import com.zenvevan.guid.GuidManager;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.menu.model.KAnimationBox;
import com.menu.model.KButton;
import com.menu.model.KComponent;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.model.KListBox;
import com.menu.model.KPanel;
import com.menu.model.KProgressBar;
import com.menu.util.FormController;
import com.belbenor.model.Author;
import com.belbenor.model.Poem;
import com.belbenor.util.PoemStore;

public class AuthorForm extends FormController {
	private static final int PAGE_COUNT = 12;
	private KListBox listBox;
	/**
	 * Static so the choice survives the form being rebuilt and is visible to getPoemNames.
	 */
	public static int selIndex = 0;
	public static int selPage = 0;

	public static String[] getPoemNames() {
		Author author = PoemStore.getInstance().getAuthorStore().get(selIndex);
		String[] poemNames = new String[author.poems.size()];
		for (int i = 0; i < author.poems.size(); i++) {
			Poem poem = author.poems.get(i);
			poemNames[i] = poem.title;
		}
		return poemNames;
	}

	private void setPanelValue(KPanel p, Author a, int num) {
		// num is the slot within the page; only a button at that position gets the name.
		KComponent com = p.getComps().get(num);
		if (com instanceof KButton) {
			KButton b = (KButton) com;
			b.setText(a.name);
		}
	}
	
	@Override
	public void checkMenu(KContainer con) {
		

	}

	@Override
	public void dispose() {
		

	}

	@Override
	public void execClick(int id, int index) {
		switch (id) {
		case CustomConst.CUSTOM_SHIREN:
			selPage = listBox.getCurrentPage();
			// Converts a page-relative index to an absolute one: page 2, slot 3 gives 2*12+3 = 27.
			selIndex = selPage * PAGE_COUNT + index;

			GameMaster.instance.openCommMenu(FormConst.MENU_POEM_READ);
			break;

		}
		// Runs for every click id, including author picks.
		methods.execMainBtn(id);

	}

	@Override
	public void execDoubleClick(int id, int index) {

	}

	@Override
	public void setFormValue(KContainer con) {
		GuidManager.getInstance().openGuid("7_tc", GuidConst.FIRSTJIE);
		listBox = (KListBox) con.getCompById(CompConsts.MENU_SRCT_LB);
		listBox.generatePanels(poemStore.getAuthorStore().size(), PAGE_COUNT);

		KPanel[][] panels = listBox.panels;
		for (int i = 0; i < poemStore.getAuthorStore().size(); i++) {
			Author author = poemStore.getAuthorStore().get(i);
			// Author i goes to page i/12, slot i%12; author 25 lands on page 2, slot 1.
			setPanelValue(panels[i / PAGE_COUNT][0], author, i % PAGE_COUNT);
		}
		// Reopening the form returns to the page last chosen from.
		listBox.setCurrentPage(selPage);

		con.getCompById(CompConsts.MENU_SRCT_SXMB_AN).visible = false;

		KLabel userName = (KLabel) con.getCompById(CompConsts.MENU_SRCT_SXMB_RM);
		KLabel userLevel = (KLabel) con.getCompById(CompConsts.MENU_SRCT_SXMB_DJ);
		KProgressBar userGrow = (KProgressBar) con.getCompById(CompConsts.MENU_SRCT_SXMB_JYT);
		KAnimationBox userImage = (KAnimationBox) con.getCompById(CompConsts.MENU_SRCT_SXMB_RWTX);
		methods.setInfo(userName, userLevel, userGrow, userImage);
	}

}
