/*
 * Shows the mission map: setFormValue marks each mission entry the user has unlocked and fills the
 * user info panel, and execClick reacts to the map's buttons. A mission counts as unlocked only
 * while its index is below both the user's current mission and current lesson. execClick enforces
 * the same rule before it stores the selected mission and opens the answer menu in mission mode.
 * Shared buttons are first handed to MenuMethods.execMainBtn.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.zenvevan.guid.GuidConst;
import com.zenvevan.guid.GuidManager;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.model.KAnimationBox;
import com.menu.model.KButton;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.model.KPanel;
import com.menu.model.KProgressBar;
import com.menu.util.FormController;
import com.utils.ImageFactory;

import javax.microedition.lcdui.Font;

/**
 * 地图菜单
 **/
public class MapForm extends FormController {
    // 关卡总数
    public static final int MISSION_COUNT = 5;
    /**
     * Reset to MISSION_COUNT each time a mission is entered from the map; nothing else in this
     * class reads or changes it.
     */
    public static int missionCounter = 0;

    @Override
    public void execClick(int id, int selIndex) {
        // Lets the shared navigation buttons act before this form's own cases are checked.
        methods.execMainBtn(id);
        switch (id) {
            case CustomConst.CUSTOM_SHOP:// 返回
                menuManager.openMenu(CompConsts.MENU_CZCT);
                break;
            case CustomConst.CUSTOM_JRDT:// 点击着陆按钮
                // An entry opens only when it passes both limits. For example, with current
                // mission 3 and current lesson 2, index 1 opens, but index 2 fails the lesson
                // limit.
                if ((selIndex < user.getCurrentMission())
                        && (selIndex < user.getCurrentLesson())) {
                    // AnswerForm.isMission = true is what separates a map mission from the
                    // practice quiz that PoemContentForm starts with it set to false.
                    missionCounter = MISSION_COUNT;
                    AnswerForm.isMission = true;
                    user.setSelectMission(selIndex);
                    menuManager.openMenu(CompConsts.MENU_DTCT);
                } else {
                    // The mission tip is checked first, so when both limits fail only "finish the
                    // earlier levels" is shown. With mission 3 and lesson 2, index 3 gets the
                    // mission tip and index 2 gets the lesson tip.
                    if (selIndex >= user.getCurrentMission()) {
                        GameMaster.instance.setTip("请先完成前面的关卡");
                    } else if (selIndex >= user.getCurrentLesson()) {
                        GameMaster.instance.setTip("请到学堂完成相应的课程");
                    }
                }
                break;
        }
    }

    /**
     * 设置地图菜单数据
     */
    @Override
    public void setFormValue(KContainer container) {// 任务
        // Opens the first-challenge guide each time the map is filled.
        GuidManager.getInstance().openGuid("3_tc", GuidConst.FIRSTCHALLENGE);
        KPanel missionPanel = (KPanel) container.getCompById(CompConsts.MENU_DDTCT_DTMB);
        KAnimationBox box;
        // 任务详情
        for (int i = 0; i < missionPanel.getComps().size(); i++) {
            box = (KAnimationBox) missionPanel.getComps().get(i);
            // Entries that fail the unlock test keep whatever image and tip the layout gave them.
            if (i < user.getCurrentMission() && i < user.getCurrentLesson()) {
                box.setImg(ImageFactory.getInstance().createImage("/menu/img/rukou.png"));
                // Only the newest unlocked mission shows its level number. With current mission 3
                // and lesson 3 or more, entries 0 and 1 read "完成" and entry 2 reads "第3关".
                if (user.getCurrentMission() == i + 1) {
                    box.setTip("第" + (i + 1) + "关", KAnimationBox.TIP_BOTTOM,
                            0xffff0000, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.
                                    SIZE_SMALL));
                } else {
                    box.setTip("完成", KAnimationBox.TIP_BOTTOM, 0xffff0000,
                            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                }
            }
        }
        // Moves the button 25 left and 10 down from wherever its fields currently place it.
        KButton backBtn = (KButton) container.getCompById(CompConsts.MENU_DDTCT_SXMB_AN);
        backBtn.x -= 25;
        backBtn.y += 10;
        // 用户信息
        KLabel userName = (KLabel) container.getCompById(CompConsts.MENU_DDTCT_SXMB_RM);
        KLabel userLevel = (KLabel) container.getCompById(CompConsts.MENU_DDTCT_SXMB_DJ);
        KProgressBar userGrow = (KProgressBar) container.getCompById(CompConsts.MENU_DDTCT_SXMB_JYT);
        KAnimationBox userImage = (KAnimationBox) container.getCompById(CompConsts.MENU_DDTCT_SXMB_RWTX);
        // Name, level, growth bar and portrait all come from the user's current mission, as
        // computed in MenuMethods.setInfo.
        methods.setInfo(userName, userLevel, userGrow, userImage);
    }

    @Override
    public void checkMenu(KContainer container) {

    }

    @Override
    public void execDoubleClick(int id, int index) {

    }

    @Override
    public void dispose() {

    }
}
