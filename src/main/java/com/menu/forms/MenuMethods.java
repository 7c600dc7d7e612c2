/*
 * Holds helpers that several menu forms share: punctuation stripping or marking for poem text, the
 * navigation buttons that every form passes to execMainBtn, and filling the user info widgets from
 * the current mission. execMainBtn keeps the last pressed button id in a static field so it can
 * skip reopening a menu that was just opened. Because that field is static, one press sequence is
 * tracked across all forms.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.menu.cons.PuncConst;
import com.menu.model.KAnimationBox;
import com.menu.model.KLabel;
import com.menu.model.KProgressBar;
import com.utils.ImageFactory;

public class MenuMethods {

    /**
     * Last id given to execMainBtn by any form. It starts as CUSTOM_XT, so the very first
     * CUSTOM_XT press does not reopen the lesson menu.
     */
    private static int lastTouch = CustomConst.CUSTOM_XT;

    /**
     * Removes every PuncConst.PUNC entry, then spaces and newlines, one replace pass for each.
     */
    public String delPunc(String content) {
        for (int i = 0; i < PuncConst.PUNC.length; i++) {
            content = content.replace(PuncConst.PUNC[i], "");
        }
        content = content.replace(" ", "");
        content = content.replace("\n", "");
        return content;
    }

    /**
     * 执行主按钮事件
     */
    public void execMainBtn(int id) {
        // CUSTOM_SY, CUSTOM_XT and CUSTOM_SK open their menu only when the id differs from the
        // previous press, so pressing the same one twice in a row does nothing the second time.
        // CUSTOM_SYS always opens its menu.
        switch (id) {
            case CustomConst.CUSTOM_SY:// 打开系统菜单
                if (lastTouch != id) {
                    GameMaster.instance.openMenu(CompConsts.MENU_DDTCT);
                }
                break;
            case CustomConst.CUSTOM_XT:// 返回
                if (lastTouch != id) {
                    GameMaster.instance.openCommMenu(FormConst.MENU_LESSON);
                }
                break;
            case CustomConst.CUSTOM_SK:// 打开作者页面
                // The author page index is reset even when the repeat check stops the menu from
                // opening.
                AuthorForm.selPage = 0;
                if (lastTouch != id) {
                    GameMaster.instance.openMenu(CompConsts.MENU_SRCT);
                }
                break;
            case CustomConst.CUSTOM_SYS:// 选择闯关或地图页面
                // Clearing isStart makes SystemForm show its continue button instead of start.
                SystemForm.isStart = false;
                GameMaster.instance.openMenu(CompConsts.MENU_SYCT);
                break;
        }
        // Updated for every id, including ones with no case here, so any other button clears the
        // repeat check.
        lastTouch = id;
    }

    /**
     * Puts "#" after each punctuation mark, the same separator PoemContentForm places between
     * title and author, and drops spaces and newlines. For example, "A，B。" becomes "A，#B。#" when
     * both marks are in PUNC.
     */
    public String generatePuncLine(String content) {
        for (int i = 0; i < PuncConst.PUNC.length; i++) {
            content = content.replace(PuncConst.PUNC[i], PuncConst.PUNC[i]
                    + "#");
        }
        content = content.replace(" ", "");
        content = content.replace("\n", "");
        return content;
    }

    /**
     * 设置用户信息，名称、等级、成长值、图片
     */
    public void setInfo(KLabel userName, KLabel userLevel,
                        KProgressBar userGrow, KAnimationBox userImage) {
        // Indexed directly by the current mission, so the mission must be between 0 and 9.
        String[] roles = new String[]{"学童", "童生", "秀才", "监生", "举人",
                "进士", "解元", "状元", "庶吉士", "翰林"};
        userName.setTexts(roles[GameMaster.instance.user.getCurrentMission()]);
        userLevel
                .setText("Lv:" + GameMaster.instance.user.getCurrentMission());
        // The bar shows one full step of 100 for each mission: mission 3 gives maximum 300 and
        // value 200.
        userGrow.maxValue = 100 * GameMaster.instance.user.getCurrentMission();
        userGrow.curValue = 100 * (GameMaster.instance.user
                .getCurrentMission() - 1);
        userGrow.echoText = false;
        userImage.setImg(ImageFactory.getInstance().createImage(
                "/menu/img/1.png"));
    }

}
