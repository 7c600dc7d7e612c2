/*
 * Base for controllers that fill one loaded menu container and react to clicks on it.
 * MenuFactory.setFormValue injects the menu manager and user through setMenu and setUser before
 * calling setFormValue, so subclasses can rely on both there. The poem store comes from a shared
 * singleton, while each controller gets its own MenuMethods helper.
 */
package com.menu.util;

import com.menu.forms.MenuMethods;
import com.menu.model.KContainer;
import com.belbenor.model.User;
import com.belbenor.util.PoemStore;

public abstract class FormController {
	public MenuManager menuManager;
	public PoemStore poemStore = PoemStore.getInstance();
	public MenuMethods methods = new MenuMethods();

	public User user;

	public abstract void checkMenu(KContainer menu);

	public abstract void dispose();

	public abstract void execClick(int contentID, int actionIndex);

	public abstract void execDoubleClick(int contentID, int actionIndex);

	public abstract void setFormValue(KContainer menu);

	public void setMenu(MenuManager menuManager) {
		this.menuManager = menuManager;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
