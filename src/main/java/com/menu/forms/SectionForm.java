/*
 * Lists the sections of the user's current lesson and opens the poem list for a selected section.
 * The same unlock rule decides both whether a click is accepted and, in init, whether every entry
 * is drawn as complete. The selection is stored on the user before the poem menu opens, and
 * PoemForm reads it from there.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.menu.model.KContainer;
import com.menu.util.MenuManager;
import com.belbenor.model.User;
import com.belbenor.util.PoemStore;

/**
 * 诗社页面菜单
 **/
public class SectionForm extends CommonForm {

    /**
     * Every section counts as reached when the selected lesson is behind the current one.
     * Otherwise the section index must be below the current section.
     */
    private boolean checkSection(User user, int section) {
        return (user.getSelectLesson() < user.getCurrentLesson()) || user
                .getCurrentSection() > section;
    }

    @Override
    public void click(int id, int selIndex) {
        methods.execMainBtn(id);
        switch (id) {
            case CustomConst.CUSTOM_BACK:// 返回
                // Writes a trace line to standard output on every click.
                System.out.println("SectionForm.click()");
                MenuManager.isBack = true;
                GameMaster.instance.openCommMenu(FormConst.MENU_LESSON);
                break;
            case CustomConst.CUSTOM_XZ:// 启动古诗篇目
                // Checks the previous index, so the first unfinished section can be opened. With
                // current section 2, selecting 2 passes because 2 > 1, and selecting 3 is ignored.
                if (checkSection(this.user, selIndex - 1)) {
                    user.setSelectSection(selIndex);
                    GameMaster.instance.openCommMenu(FormConst.MENU_POEM);
                }
                break;
        }
    }

    @Override
    public void init(KContainer container) {
        // 设置背景图片
        this.imgBg = "sectionbtn";
        this.imgSel = "sectionbtnsel";
        // 替换按钮内容
        this.content = PoemStore.getInstance().getCurrentSectionNames(
                this.user);
        this.isDrawSuc = true;
        // Passing the section count is true only when all sections are done or the lesson is an
        // earlier one, and only then is everything drawn.
        if (checkSection(this.user, poemStore.getSections(user).size())) {
            this.isDrawAll = true;
        }
    }
}
