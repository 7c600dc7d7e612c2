/*
 * Generic dialog whose image name, text and click handler live in static fields that are set
 * before it opens. setFormValue loads "/menu/img/" plus the name plus ".png" and centers the text,
 * and execClick passes each click to the stored handler.
 */
package com.menu.forms;

import com.menu.cons.CompConsts;
import com.menu.model.ClickEvent;
import com.menu.model.KAnimationBox;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.util.FormController;
import com.utils.ImageFactory;

import javax.microedition.lcdui.Image;

public class InfoDialog extends FormController {
	public static String img;
	public static String content;
	public static ClickEvent click;

	@Override
	public void checkMenu(KContainer con) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void execClick(int id, int index) {
		// With no handler set, clicks are ignored.
		if (click != null) {
			click.click(id, index);
		}

	}

	@Override
	public void execDoubleClick(int id, int index) {

	}

	@Override
	public void setFormValue(KContainer con) {
		Image imgBg = ImageFactory.getInstance().createImage(
				"/menu/img/" + img + ".png");

		KAnimationBox box = (KAnimationBox) con.getCompById(CompConsts.MENU_TYDCK_GGDH);
		box.setImg(imgBg);

		KLabel lab = (KLabel) con.getCompById(CompConsts.MENU_TYDCK_WBTS);
		lab.setAligns(KLabel.ALINGN_CENTER);
		lab.setTexts(content);
	}

}
