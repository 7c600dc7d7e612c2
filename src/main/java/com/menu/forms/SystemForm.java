/*
 * Main menu for starting play, settings, help, about and exit. The static isStart flag, cleared by
 * MenuMethods when the main menu is reopened from a game screen, chooses whether the start or the
 * continue button is visible. The same flag decides whether opening the level menu counts as a
 * back navigation.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.zenvevan.guid.GuidConst;
import com.zenvevan.guid.GuidManager;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.model.KButton;
import com.menu.model.KContainer;
import com.menu.util.FormController;
import com.menu.util.MenuManager;
import com.uigameone.UIGameActivity;

/**
 * 主菜单页面(选择闯关或者地图页面)
 **/
public class SystemForm extends FormController {
    /**
     * True until MenuMethods.execMainBtn handles CUSTOM_SYS. Nothing in this class sets it back.
     */
    public static boolean isStart = true;

    /**
     * 当按钮被点击处理
     */
    @Override
    public void execClick(int id, int index) {
        switch (id) {
            case CustomConst.CUSTOM_KSYX:
                // After play has begun, the level menu is opened as a back navigation.
                if (!isStart) {
                    MenuManager.isBack = true;
                }
                GameMaster.instance.openMenu(CompConsts.MENU_GQCT);
                break;
            case CustomConst.CUSTOM_SZYX:
                GameMaster.instance.openMenu(CompConsts.MENU_SZDCK);
                break;
            case CustomConst.CUSTOM_BZYX:// 帮助
                // Help and about share one menu, and HelpAboutForm.isHelp chooses which one it
                // shows.
                HelpAboutForm.isHelp = true;
                GameMaster.instance.openMenu(CompConsts.MENU_BZGYCT);
                break;
            case CustomConst.CUSTOM_GYYX:// 关于
                HelpAboutForm.isHelp = false;
                GameMaster.instance.openMenu(CompConsts.MENU_BZGYCT);
                break;
            case CustomConst.CUSTOM_TCYX:
                // Sends message 1 to the activity's handler instead of opening a menu.
                UIGameActivity.handler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * 设置开始按钮和继续按钮的显示
     */
    @Override
    public void setFormValue(KContainer container) {
        // Opens the first-lesson guide each time this menu is filled.
        GuidManager.getInstance()
                .openGuid("1_tc", GuidConst.FIRSTLESSON);
        KButton startBtn = (KButton) container.getCompById(CompConsts.MENU_SYCT_KSYXAN);// 开始按钮
        KButton continueBtn = (KButton) container.getCompById(CompConsts.MENU_SYCT_FHYXAN);// 继续按钮
        // Exactly one of the two buttons is visible at a time.
        if (isStart) {
            startBtn.visible = true;
            continueBtn.visible = false;
        } else {
            startBtn.visible = false;
            continueBtn.visible = true;
        }
    }

    @Override
    public void execDoubleClick(int id, int index) {
    }

    @Override
    public void checkMenu(KContainer container) {

    }

    @Override
    public void dispose() {

    }
}
