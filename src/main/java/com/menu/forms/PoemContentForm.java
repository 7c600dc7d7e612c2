/*
 * Shows one poem's title, author and text, and offers back and quiz buttons. setFormValue takes
 * the poem from the author's list when PoemForm.isRead is set, or from the user's current poem
 * list otherwise. It hides the load button and shows the voice button only outside read mode. Both
 * click paths stop playback that the static isPlay flag marks as active before restarting the
 * sound player and leaving the page.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.zenvevan.SoundPlayer;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.menu.model.KButton;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.util.FormController;
import com.menu.util.MenuManager;
import com.belbenor.model.Poem;
import com.utils.ImageFactory;

/**
 * 古诗详细页面
 **/
public class PoemContentForm extends FormController {

    KButton loadBtn;
    /**
     * Static, so the play state survives between openings of this page. Whichever exit runs first
     * stops the sound and clears it.
     */
    public static boolean isPlay = false;
    /**
     * Set to the displayed poem's id on each setFormValue.
     */
    int path;

    @Override
    public void execClick(int id, int index) {
        ImageFactory.getInstance().createImage("/menu/img/play.png");
        ImageFactory.getInstance().createImage("/menu/img/stop.png");
        methods.execMainBtn(id);
        switch (id) {
            case CustomConst.CUSTOM_BACK:// 返回
                // Marks the next menu change as a back navigation.
                MenuManager.isBack = true;
                if (isPlay) {
                    SoundPlayer.getInstance().configStop1();
                    isPlay = false;
                }
                SoundPlayer.getInstance().start();
                // Returns to the list this page was opened from: the author's poem list in read
                // mode, otherwise the section's poem list.
                if (PoemForm.isRead) {
                    GameMaster.instance.openCommMenu(FormConst.MENU_POEM_READ);
                } else {
                    GameMaster.instance.openCommMenu(FormConst.MENU_POEM);
                }
                break;
            case CustomConst.CUSTOM_TZ:// 启动答题页面
                if (isPlay) {
                    SoundPlayer.getInstance().configStop1();
                    isPlay = false;
                }
                SoundPlayer.getInstance().start();
                // Opens the answer menu in practice mode, unlike MapForm, which opens it with
                // isMission set to true.
                AnswerForm.isMission = false;
                GameMaster.instance.openMenu(CompConsts.MENU_DTCT);
                break;
        }
    }

    /**
     * 设置古诗内容
     */
    @Override
    public void setFormValue(KContainer container) {
        Poem poem = null;
        if (PoemForm.isRead) {
            poem = PoemForm.getPoem();
        } else {
            // Indexes the user's poem list with the index PoemForm.click stored through
            // setSelectPoem.
            poem = poemStore.getPoems(user).get(user.getSelectPoem());
        }
        path = poem.id;
        KLabel content = (KLabel) container.getCompById(CompConsts.MENU_TZCT_MB_NR);
        content.setAligns(KLabel.ALINGN_CENTER_TOP);
        content.setColor(0xf9e9ce);
        // The "#" marks split title, author and each punctuated phrase, as generatePuncLine adds
        // them after every mark.
        content.setTexts(poem.title + "#" + poem.author + "#"
                + methods.generatePuncLine(poem.content));
        // 语音按钮
        KButton voice = (KButton) container.getCompById(CompConsts.MENU_TZCT_TZMB_TZAN);
        loadBtn = (KButton) container.getCompById(CompConsts.MENU_TZCT_TZMB_LDAN);
        loadBtn.visible = false;
        // The voice button is offered only for poems reached through the section list.
        if (PoemForm.isRead) {
            voice.hide();
        } else {
            voice.show();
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
