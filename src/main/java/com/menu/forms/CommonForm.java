/*
 * Base for menus that show a list of names as pages of five buttons. Subclasses set content,
 * button images and completion flags in init; setFormValue then builds the pages, labels and
 * styles the buttons, restores the saved page and fills the user info panel. Clicks are turned
 * from a page-relative index into an absolute content index before reaching the subclass's click.
 */
package com.menu.forms;

import com.menu.cons.CompConsts;
import com.menu.model.KAnimationBox;
import com.menu.model.KButton;
import com.menu.model.KComponent;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.model.KListBox;
import com.menu.model.KPanel;
import com.menu.model.KProgressBar;
import com.menu.util.FormController;
import com.utils.ImageFactory;

import java.util.ArrayList;

public abstract class CommonForm extends FormController {
	public static final int PAGE_COUNT = 5;
	public String imgBg = "lessonbtn";
	public String imgSel = "lessonbtnsel";
	/**
	 * isDrawSuc marks every entry but the last as completed; isDrawAll marks all of them.
	 */
	public boolean isDrawSuc = false;
	public boolean isDrawAll = false;
	public int fontSize;
	public String[] content;
	private KListBox listBox;
	private int currentPage;

	public abstract void init(KContainer con);

	private void initBtn(KButton btn) {
		btn.init(ImageFactory.getInstance().createImage(
				"/menu/img/" + imgBg + ".png"), ImageFactory.getInstance()
				.createImage("/menu/img/" + imgSel + ".png"), fontSize);
	}

	private void setListValue() {
		KPanel[][] panels = listBox.getPanels();

		for (int i = 0; i < panels.length; i++) {

			setPanelValue(panels[i][0], i);
		}
	}

	private void setPanelValue(KPanel panel, int page) {
		ArrayList<KComponent> comps = panel.getComps();
		int num = 0;
		for (int j = 0; j < comps.size(); j++) {
			KComponent com = comps.get(j);
			if (com instanceof KButton) {
				KButton b = (KButton) com;
				// Absolute index of this button: the third button on page 1 gives 2+1*5 = 7.
				int contentIndex = num + page * PAGE_COUNT;
				if (contentIndex < content.length) {
					String text = content[contentIndex];
					// Names over 11 characters are cut to 10 plus an ellipsis; a name of exactly
					// 11 is kept whole.
					if (content[contentIndex].length() > 11)
						text = content[contentIndex].substring(0, 10) + "…";

					b.setText(text);
					initBtn(b);
					if ((isDrawSuc && contentIndex != content.length - 1) || isDrawAll) {
						b.setDrawSuc(true);
					}
				}
				// Counts every button, even those past the end of content, so slot numbers stay
				// aligned with their page.
				num++;
			}
		}

	}

	@Override
	public void checkMenu(KContainer con) {

	}

	public abstract void click(int id, int index);

	@Override
	public void dispose() {

	}

	@Override
	public void execClick(int id, int index) {
		int num = listBox.getCurrentPage() * PAGE_COUNT + index;
		click(id, num);

	}

	@Override
	public void execDoubleClick(int id, int index) {

	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	@Override
	public void setFormValue(KContainer con) {
		listBox = (KListBox) con.getCompById(CompConsts.MENU_GQCT_LB);
		// init must run first, since it supplies content, images, flags and the page used below.
		init(con);
		// With null content no pages are built, but the user info still fills in.
		if (content != null) {
			listBox.generatePagePanels(content.length, PAGE_COUNT);

			for (int i = 0; i < content.length; i++) {

				setListValue();
			}
			listBox.setCurrentPage(currentPage);
		}

		KLabel userName = (KLabel) con.getCompById(CompConsts.MENU_GQCT_SXMB_RM);
		KLabel userLevel = (KLabel) con.getCompById(CompConsts.MENU_GQCT_SXMB_DJ);
		KProgressBar userGrow = (KProgressBar) con.getCompById(CompConsts.MENU_GQCT_SXMB_JYT);
		KAnimationBox userImage = (KAnimationBox) con.getCompById(CompConsts.MENU_GQCT_SXMB_RWTX);
		methods.setInfo(userName, userLevel, userGrow, userImage);
	}
}
