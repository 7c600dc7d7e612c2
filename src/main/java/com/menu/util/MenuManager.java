package com.menu.util;

import android.view.MotionEvent;

import com.menu.cons.FormConst;
import com.menu.model.KAnimationBox;
import com.menu.model.KButton;
import com.menu.model.KComponent;
import com.menu.model.KContainer;
import com.menu.model.KDialog;
import com.menu.model.KForm;
import com.zenvevan.GameKeyEvent;
import com.zenvevan.PathConst;
import com.zenvevan.guid.GuidManager;
import com.zenvevan.guid.RectAction;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * Opens the screens of the layout file, draws them and hands them the touches: one form, with
 * its dialogs over it.
 */
public class MenuManager {
	/** The layout file: record -(id)-1 is the menu of id -1 to -11 of CompConsts. */
	private static final String MENU_FILE = PathConst.PATH_MENU_DATA + "menu.dat";

	public static MenuManager instance;
	/** Set before a move back, so the next form slides in from the left. */
	public static boolean isBack = false;
	/** A drag is going on; cleared when the touch ends. */
	public static boolean isScrolling = false;
	/** The action of the touch being handled. */
	public static int touchAction = -1;

	public MenuFactory menuFactory;
	private KForm form;
	private ArrayList<KDialog> dialogs = new ArrayList<KDialog>();
	private MenuAnim anim = new MenuAnim();
	private boolean active = false;

	public MenuManager() {
		instance = this;
		menuFactory = new MenuFactory(this);
	}

	/**
	 * Reads the menu afresh, since forms move and hide their own controls. A form replaces the
	 * open form and its dialogs; a dialog opens over them. An empty record changes nothing.
	 */
	public void openMenu(int id) {
		KContainer menu = MenuData.getInstance().readFormbyID(MENU_FILE, -id - 1);
		if (menu instanceof KDialog) {
			dialogs.add((KDialog) menu);
			menuFactory.setFormValue(menu, FormConst.TYPE_DIALOG);
		} else if (menu != null) {
			if (form != null) {
				anim.createLastBuff(form);
			}
			form = (KForm) menu;
			dialogs.clear();
			menuFactory.setFormValue(menu, FormConst.TYPE_FORM);
			anim.setStyle(isBack ? MenuAnim.STYLE_MOVE_RIGHT : MenuAnim.STYLE_MOVE_LEFT, form);
			isBack = false;
		}
	}

	public void closeDialog() {
		if (!dialogs.isEmpty()) {
			dialogs.remove(dialogs.size() - 1);
		}
	}

	public void closeForm() {
		form = null;
		menuFactory.disposeForm();
	}

	public KForm getActiveForm() {
		return form;
	}

	/** The container that takes the touches: the top dialog, else the form. */
	private KContainer getTop() {
		return dialogs.isEmpty() ? form : dialogs.get(dialogs.size() - 1);
	}

	public void Draw(Graphics g) {
		// The transition, while it runs, shows instead of the menus.
		if (anim.draw(g)) {
			return;
		}
		if (form != null) {
			form.Draw(g);
			menuFactory.checkMenu(form);
		}
		for (int i = 0; i < dialogs.size(); i++) {
			dialogs.get(i).Draw(g);
		}
		if (!dialogs.isEmpty()) {
			menuFactory.checkMenu(dialogs.get(dialogs.size() - 1));
		}
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void onDown(GameKeyEvent e) {
		KContainer top = getTop();
		if (top != null) {
			active = true;
			top.onDown(e);
		}
	}

	public void onScroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX, float distanceY) {
		KContainer top = getTop();
		if (top != null) {
			top.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	public void onFling(GameKeyEvent e1, GameKeyEvent e2, float velocityX, float velocityY) {
		KContainer top = getTop();
		if (top != null) {
			top.onFling(e1, e2, velocityX, velocityY);
		}
	}

	public void onSingleTap(GameKeyEvent e) {
		KContainer top = getTop();
		if (top != null) {
			top.onSingleTapUp(e);
		}
	}

	public void onDoubleTap(GameKeyEvent e) {
	}

	/**
	 * A touch that ends on the active component, while nothing scrolls, runs its action.
	 */
	public void onTouchEvent(GameKeyEvent e) {
		touchAction = e.getAction();
		KContainer top = getTop();
		if (top == null) {
			return;
		}
		top.onTouchEvent(e);
		if (e.getAction() == MotionEvent.ACTION_UP) {
			KComponent comp = KComponent.activeCompo;
			if (active && !isScrolling && KComponent.isEnable(e) && comp.visible
					&& top.checkComp(comp)) {
				execAction(comp);
			}
			isScrolling = false;
		}
	}

	private void execAction(KComponent comp) {
		int type, content, index;
		if (comp instanceof KButton) {
			KButton b = (KButton) comp;
			type = b.actionType;
			content = b.actionContent;
			index = b.actionIndex;
		} else if (comp instanceof KAnimationBox) {
			KAnimationBox b = (KAnimationBox) comp;
			type = b.actionType;
			content = b.actionContent;
			index = b.actionIndex;
		} else {
			return;
		}
		// The guide moves on first, so a guide that the action opens is not released by it.
		RectAction rect = GuidManager.getInstance().getRectAtion();
		if (rect != null && rect.isMatch(comp.rootId, type, content, index)) {
			rect.released = true;
			GuidManager.getInstance().releaseAction();
		}
		if (type == FormConst.ACTION_CUSTOM) {
			menuFactory.execCustomAction(comp.rootType, content, index);
		}
	}
}
