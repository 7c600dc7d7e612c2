package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.util.FormController;
import com.menu.util.MenuManager;

public class HelpAboutForm extends FormController {
	public static boolean isHelp = true;

	@Override
	public void checkMenu(KContainer con) {
		

	}

	@Override
	public void dispose() {
		

	}

	@Override
	public void execClick(int id, int index) {
		// Set on every click, whichever id.
		MenuManager.isBack=true;
		if (id == 2) {
			GameMaster.instance.openMenu(-11);
		}

	}

	@Override
	public void execDoubleClick(int id, int index) {
		

	}

	@Override
	public void setFormValue(KContainer con) {
		KLabel l = (KLabel) con.getCompById(2);

		l.setTexts("");

	}
}
