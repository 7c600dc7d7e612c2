/*
 * Shows a prompt whose text and click handler come from two static fields that a caller sets
 * before opening it. setFormValue shows content in the label, and every click goes to the stored
 * handler.
 */
package com.menu.forms;

import com.menu.cons.CompConsts;
import com.menu.model.ClickEvent;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.util.FormController;

/**
 * 弹出提示对话框
 **/
public class PromptDialog extends FormController {
    public static String content;
    /**
     * When null, clicks on the dialog do nothing.
     */
    public static ClickEvent click;

    @Override
    public void execClick(int id, int index) {
        if (click != null) {
            click.click(id, index);
        }
    }

    /**
     * 设置内容
     */
    @Override
    public void setFormValue(KContainer container) {
        KLabel comp = (KLabel) container.getCompById(CompConsts.MENU_TSDCK_TSWB);
        comp.setColor(0xcdea2c);
        // Moves the label up by 40 and makes it 60 taller, so its bottom edge ends 20 lower.
        comp.y -= 40;
        comp.height += 60;
        comp.setTexts(content);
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
