/*
 * Chooses and keeps the controller for each opened menu and routes clicks to it. setFormValue
 * picks a controller from the menu root's parent_id, injects the menu manager and user, and lets
 * it fill the menu. It then stores the controller as the current form or dialog controller
 * according to the root type. Click and check calls pick one of those two slots by root type. The
 * controller field holds whatever the latest setFormValue call created, possibly null, and dispose
 * acts on it. The constructor publishes itself in the static instance.
 */
package com.menu.util;

import com.zenvevan.GameMaster;
import com.menu.cons.CompConsts;
import com.menu.cons.FormConst;
import com.menu.forms.AnswerForm;
import com.menu.forms.AuthorForm;
import com.menu.forms.HelpAboutForm;
import com.menu.forms.InfoDialog;
import com.menu.forms.LessonForm;
import com.menu.forms.MapForm;
import com.menu.forms.PoemContentForm;
import com.menu.forms.PoemForm;
import com.menu.forms.PromptDialog;
import com.menu.forms.RechangeForm;
import com.menu.forms.SectionForm;
import com.menu.forms.SettingForm;
import com.menu.forms.SystemForm;
import com.menu.model.KContainer;
import com.menu.model.KForm;

public class MenuFactory {

	private FormController controller;
	public MenuManager menuManager;
	private FormController FormCtr;
	private FormController DialogCtr;
	public static MenuFactory instance;
	/**
	 * Picks the lesson, section or poem controller when the menu ID is MENU_GQCT; only
	 * switchCommController reads it.
	 */
	public int menuName;

	public MenuFactory(MenuManager menuManager) {
		this.menuManager = menuManager;
		instance = this;
	}

	/**
	 * PoemForm.isRead is a static flag set before construction, so the poem and poem-read menus
	 * both use PoemForm and are told apart by that flag. Other menuName values create nothing.
	 */
	private void switchCommController() {
		switch (menuName) {
		case FormConst.MENU_LESSON:
			this.controller = new LessonForm();
			System.out.println("~~~~11111LessonForm");
			break;
		case FormConst.MENU_SECTION:
			this.controller = new SectionForm();
			System.out.println("~~~~2222SectionForm");
			break;
		case FormConst.MENU_POEM:
			PoemForm.isRead = false;
			this.controller = new PoemForm();
			System.out.println("~~~~33333PoemForm");
			break;
		case FormConst.MENU_POEM_READ:
			PoemForm.isRead = true;
			this.controller = new PoemForm();
			System.out.println("~~~~44444POEM_READ");
			break;
		}
	}

	/**
	 * An ID with no matching case leaves controller as it was; setFormValue clears it first, so
	 * such menus get no controller.
	 */
	private void switchController(int ID) {
		switch (ID) {
		case CompConsts.MENU_DDTCT: // 地图
			this.controller = new MapForm();
			break;
		case CompConsts.MENU_TSDCK: // 提示
			this.controller = new PromptDialog();
			break;
		case CompConsts.MENU_DTCT: // 答题
			this.controller = new AnswerForm();
			break;
		case CompConsts.MENU_GQCT: // 课程界面
			switchCommController();
			break;
		case CompConsts.MENU_CZCT: // 店铺
			controller = new RechangeForm();
			break;
		case CompConsts.MENU_TYDCK: // 个人信息
			controller = new InfoDialog();
			break;
		case CompConsts.MENU_TZCT: // 诗词内容界面
			controller = new PoemContentForm();
			break;
		case CompConsts.MENU_BZGYCT: // 帮助菜单
			controller = new HelpAboutForm();
			break;
		case CompConsts.MENU_SYCT: // 系统
			controller = new SystemForm();
			break;
		case CompConsts.MENU_SZDCK: // 设置
			controller = new SettingForm();
			break;
		case CompConsts.MENU_SRCT: // 作者
			controller = new AuthorForm();
			break;
		}
	}

	public void checkMenu(KContainer menu) {
		if (menu == null)
			return;
		// A KForm goes to the form controller when one exists. Any other menu, or a form while no
		// form controller is set, goes to the dialog controller if there is one.
		if (menu instanceof KForm && FormCtr != null) {
			FormCtr.checkMenu(menu);
		} else if (DialogCtr != null)
			DialogCtr.checkMenu(menu);
	}

	/**
	 * Disposes only the most recently created controller, whichever slot it was stored in.
	 */
	public void dispose() {
		if (controller != null)
			controller.dispose();
	}

	/**
	 * Clears the form slot, so later form clicks and checks find no controller until another form
	 * is set.
	 */
	public void disposeForm() {
		if (this.FormCtr != null) {
			this.FormCtr.dispose();
			this.FormCtr = null;
		}
	}

	public void execCustomAction(int rootType, int contentID, int actionIndex) {
		if (getController(rootType) != null) {
			getController(rootType).execClick(contentID, actionIndex);
			System.out.println("111111CLASS::"+controller);
			System.out.println("CONTENT::"+contentID);
			System.out.println("INDEX::"+actionIndex);
			
		} else {
			System.out.println("MenuFactory.execCustomAction()null");
		}
	}

	public void execDoubleAction(int rootType, int contentID, int actionIndex) {
		if (getController(rootType) == null) {
			return;
		}
		getController(rootType).execDoubleClick(contentID, actionIndex);
	}

	/**
	 * rootType 0 selects the form controller; any other value selects the dialog controller.
	 */
	public FormController getController(int rootType) {
		return rootType == FormConst.TYPE_FORM ? this.FormCtr : this.DialogCtr;
	}

	public void setFormValue(KContainer menu, int root_type) {
		// Cleared first so that an unmatched ID leaves nothing to store, rather than reusing the
		// previous controller.
		this.controller = null;
		switchController(menu.parent_id);
		if (this.controller != null) {
			// The manager and user are injected before setFormValue so the controller can use them
			// while filling the menu.
			this.controller.setMenu(this.menuManager);
			this.controller.setUser(GameMaster.instance.user);
			this.controller.setFormValue(menu);
			// Any root type other than TYPE_DIALOG is stored as the form controller; the
			// controller it replaces is not disposed here.
			if (root_type == FormConst.TYPE_DIALOG)
				this.DialogCtr = this.controller;
			else
				this.FormCtr = this.controller;
		}
	}
}
