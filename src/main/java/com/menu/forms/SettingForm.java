package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.model.KAnimationBox;
import com.menu.model.KContainer;
import com.menu.model.KDialog;
import com.menu.util.FormController;
import com.utils.ImageFactory;

/**
 * 音乐开关设置
 **/
public class SettingForm extends FormController {
    private KAnimationBox animBox;
    private boolean musicOn = true;

    private void soundConfig() {
        // Only changes the icon. Nothing is applied to the player here.
        if (musicOn) {
            animBox.setImg(ImageFactory.getInstance().createImage(
                    "/menu/img/31.png"));
        } else {
            animBox.setImg(null);
        }
    }

    @Override
    public void execClick(int i, int content) {

        System.out.println("content:" + i);
        switch (i) {
            // Closes without applying, and the next setFormValue re-reads the stored setting.
            case 2:
                menuManager.closeDialog();
                break;
            // Toggles the preview only.
            case 16:
                musicOn = !musicOn;
                soundConfig();
                break;
            // Stores the choice, starts or stops the background music, then closes.
            case 17:
                GameMaster.instance.soundPlayer.setMusic_on(musicOn);
                if (musicOn) {
                    GameMaster.instance.soundPlayer.start("/sound/bg.mp3");
                } else {
                    GameMaster.instance.soundPlayer.configStop();
                }
                menuManager.closeDialog();
                break;
        }
    }

    @Override
    public void setFormValue(KContainer container) {
        ((KDialog) container).autoClose = false;
        animBox = (KAnimationBox) container.getCompById(3);
        musicOn = GameMaster.instance.soundPlayer.isMusic_on();
        soundConfig();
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
