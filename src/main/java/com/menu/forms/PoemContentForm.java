package com.menu.forms;

import com.zenvevan.GameMaster;
import com.zenvevan.SoundPlayer;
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
    public static boolean isPlay = false;
    int path;

    @Override
    public void execClick(int i, int y) {
        // Both icons are requested before any click is handled.
        ImageFactory.getInstance().createImage("/menu/img/play.png");
        ImageFactory.getInstance().createImage("/menu/img/stop.png");
        methods.execMainBtn(i);
        switch (i) {
            case 2:// 返回
                MenuManager.isBack = true;
                // Any playing recitation is stopped before SoundPlayer.start(), on both exit
                // paths.
                if (isPlay) {
                    SoundPlayer.getInstance().configStop1();
                    isPlay = false;
                }
                SoundPlayer.getInstance().start();
                // Returns to the list it came from: menu 3 when reading by author, otherwise menu
                // 2.
                if (PoemForm.isRead) {
                    GameMaster.instance.openCommMenu(3);
                } else {
                    GameMaster.instance.openCommMenu(2);
                }
                break;
            case 11:// 启动答题页面
                if (isPlay) {
                    SoundPlayer.getInstance().configStop1();
                    isPlay = false;
                }
                SoundPlayer.getInstance().start();
                // Marks the quiz as practice; MapForm sets this to true when a level is entered.
                AnswerForm.isMission = false;
                GameMaster.instance.openMenu(-7);
                break;
        }
    }

    /**
     * 设置古诗内容
     */
    @Override
    public void setFormValue(KContainer container) {
        Poem poem = null;
        // The poem comes from the author list in read mode, otherwise from the user's current poem
        // list at the selected index.
        if (PoemForm.isRead) {
            poem = PoemForm.getPoem();
        } else {
            poem = (Poem) poemStore.getPoems(user).get(user.getSelectPoem());
        }
        path = poem.id;
        KLabel content = (KLabel) container.getCompById(4);
        content.setAligns(4);
        content.setColor(0xf9e9ce);
        content.setTexts(poem.title + "#" + poem.author + "#"
                + methods.generatePuncLine(poem.content));
        // 语音按钮
        KButton voice = (KButton) container.getCompById(7);
        // The load button is hidden every time the form is filled.
        loadBtn = (KButton) container.getCompById(6);
        loadBtn.visible = false;
        // Voice playback is offered only outside author read mode.
        if (PoemForm.isRead) {
            voice.hide();
        } else {
            voice.show();
        }
    }

    @Override
    public void execDoubleClick(int x, int y) {
    }

    @Override
    public void checkMenu(KContainer container) {
    }

    @Override
    public void dispose() {
    }
}
