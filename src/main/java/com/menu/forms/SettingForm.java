/*
 * Dialog that toggles background music. setFormValue reads the player's current setting into
 * musicOn and shows it. The toggle button flips only musicOn and its indicator image. The confirm
 * button writes musicOn to the sound player, starts or stops the music, then closes. Back closes
 * without applying the change.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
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
    /**
     * Pending choice, separate from the player's setting until the confirm button is pressed.
     */
    private boolean musicOn = true;

    /**
     * The indicator image is shown when music is on and removed when it is off.
     */
    private void soundConfig() {
        if (musicOn) {
            animBox.setImg(ImageFactory.getInstance().createImage(
                    "/menu/img/31.png"));
        } else {
            animBox.setImg(null);
        }
    }

    @Override
    public void execClick(int id, int index) {

        // Writes every clicked id to standard output.
        System.out.println("content:" + id);
        switch (id) {
            case CustomConst.CUSTOM_BACK:
                menuManager.closeDialog();
                break;
            case CustomConst.CUSTOM_YYKZ:
                musicOn = !musicOn;
                soundConfig();
                break;
            case CustomConst.CUSTOM_SZQD:
                // The flag is stored before starting or stopping, so the player already holds the
                // new setting when start runs.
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
        animBox = (KAnimationBox) container.getCompById(CompConsts.MENU_SZDCK_DGK);
        musicOn = GameMaster.instance.soundPlayer.isMusic_on();
        soundConfig();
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
