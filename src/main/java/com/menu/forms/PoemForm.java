/*
 * Lists poems either for the author reading mode or for the user's current section, and opens the
 * selected poem's page. initContent picks the list and the completion-drawing flags from isRead.
 * click either remembers the read-mode index in a static field that getPoem later uses, or stores
 * the selection on the user after an unlock check.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.menu.model.KContainer;
import com.menu.util.MenuManager;
import com.belbenor.model.Poem;
import com.belbenor.model.User;
import com.belbenor.util.PoemStore;

/**
 * 菜单诗社页面
 **/
public class PoemForm extends CommonForm {
    /**
     * Chooses the mode for initContent, click and PoemContentForm; this class only reads it.
     */
    public static boolean isRead = false;
    /**
     * Read-mode poem index within the author selected by AuthorForm.selIndex; it is set only after
     * the bounds check in click.
     */
    private static int selIndex = 0;

    /**
     * 判断是否能阅读古诗
     */
    private boolean checkPoem(int poem, User user) {
        // A poem counts as reached if the user's selected lesson or section is behind the current
        // one. Otherwise the poem index must be below the current poem; for example, with current
        // poem 2, indexes 0 and 1 pass.
        return (user.getSelectLesson() < user.getCurrentLesson())
                || (user.getSelectSection() < user.getCurrentSection())
                || (poem < user.getCurrentPoem());
    }

    public static Poem getPoem() {
        return PoemStore.getInstance().getAuthorStore().get(AuthorForm.selIndex).poems.get(selIndex);
    }

    private void initContent() {
        if (isRead) {
            this.content = AuthorForm.getPoemNames();
            // Read mode draws no completion marks.
            isDrawSuc = false;
            isDrawAll = false;
        } else {
            // 获取古诗目录
            this.content = PoemStore.getInstance().getCurrentPoemNames(
                    this.user);
            isDrawSuc = true;
            // Passing the list size means every poem in the section is done, or the section lies
            // in an earlier lesson, so every entry is drawn.
            if (checkPoem(poemStore.getPoems(user).size(), this.user)) {
                isDrawAll = true;
            }
        }
    }

    @Override
    public void click(int id, int selIndex) {
        methods.execMainBtn(id);
        switch (id) {
            case CustomConst.CUSTOM_BACK:// 返回
                // Writes a trace line to standard output on every click.
                System.out.println("PoemForm.click()");
                MenuManager.isBack = true;
                if (isRead) {
                    menuManager.openMenu(CompConsts.MENU_SRCT);
                } else {
                    GameMaster.instance.openCommMenu(FormConst.MENU_SECTION);
                }
                break;
            case CustomConst.CUSTOM_XZ:// 启动古诗篇目
                if (isRead) {
                    // The parameter shadows the static field, which is why the assignment names
                    // PoemForm.selIndex.
                    if (selIndex < content.length) {
                        PoemForm.selIndex = selIndex;
                        menuManager.openMenu(CompConsts.MENU_TZCT);
                    }
                } else {
                    // Checks the entry before the selected one, so the first unfinished poem also
                    // opens. With current poem 2, index 2 passes because 1 < 2, and index 3 is
                    // ignored.
                    if (checkPoem(selIndex - 1, this.user)) {
                        user.setSelectPoem(selIndex);
                        menuManager.openMenu(CompConsts.MENU_TZCT);
                    }
                }
                break;
        }
    }

    @Override
    public void init(KContainer container) {
        // 设置背景图片
        this.imgBg = "poembtn";
        this.imgSel = "poembtnsel";
        // 填充菜单内容
        initContent();
    }
}
