/*
 * Lesson list built on CommonForm: init loads the lesson names, marks finished lessons and opens
 * on the page of the selected lesson. Choosing a lesson opens its section list only when that
 * lesson is unlocked.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.menu.model.KContainer;
import com.belbenor.model.User;
import com.belbenor.util.PoemStore;

public class LessonForm extends CommonForm {
	
	private boolean checkLesson(User u, int num) {
		// A lesson counts as passed once the current lesson is past it.
		return u.getCurrentLesson() > num;
	}

	@Override
	public void click(int id, int index) {
		methods.execMainBtn(id);
		switch (id) {

		case CustomConst.CUSTOM_BACK:
			System.out.println("LessonForm.click()");
			break;
		case CustomConst.CUSTOM_XZ:
			// A lesson opens when the one before it is passed: with current lesson 2, indexes 0 to
			// 2 open (index 0 checks -1), and index 3 fails since 2 > 2 is false.
			if (checkLesson(user, index - 1)){
				user.setSelectLesson(index);
				GameMaster.instance.openCommMenu(FormConst.MENU_SECTION);
			}

			break;

		}
	}

	@Override
	public void init(KContainer con) {
		con.getCompById(CompConsts.MENU_GQCT_SXMB_AN).visible = false;
		imgBg = "lessonbtn";
		imgSel = "lessonbtnsel";
		content = PoemStore.getInstance().getCurrentLessonNames(user);
		isDrawSuc = true;
		// Once the current lesson is past the total count, every lesson is drawn as completed.
		if (checkLesson(user, poemStore.getLessons().size())) {
			isDrawAll = true;
		}
		// Opens on the page with the selected lesson; lesson 7 is on page 1.
		setCurrentPage(user.getSelectLesson() / PAGE_COUNT);
	}
}
