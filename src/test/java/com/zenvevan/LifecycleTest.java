/*
 * Runs the whole app through GameDriver and checks the parts that rest on Android services: the
 * click sound in the SoundPool, the help and about texts, progress kept across a destroyed
 * activity, background music that follows pause and resume, and an SMS send that blocks until its
 * sent intent fires.
 */
package com.zenvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.telephony.SmsManager;

import com.menu.cons.CompConsts;
import com.menu.model.KLabel;
import com.zentezo.demo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.connet.SMS_Messager;

public class LifecycleTest extends GameTest {
	private GameDriver game;

	@Before
	public void start() {
		game = new GameDriver();
		game.frames(8);
	}

	@Test
	public void characterTapPlaysTheClickSound() throws Exception {
		// These taps reach the answer screen, and the last one hits a character button.
		game.click(240, 340);
		game.click(240, 185);
		game.click(240, 185);
		game.click(240, 185);
		game.click(240, 722);
		game.click(48, 580);
		SoundPool pool = (SoundPool) GameDriver.field(SoundPlayer.getInstance(), "soundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.kakaka));
	}

	@Test
	public void helpAndAboutShowTheirOwnTexts() {
		game.click(240, 500);
		int help = ((KLabel) game.form().getCompById(CompConsts.MENU_BZGYCT_WBNR)).getTextLines();
		// This taps back from help before opening about, so the two line counts are compared.
		game.click(55, 45);
		game.click(240, 580);
		int about = ((KLabel) game.form().getCompById(CompConsts.MENU_BZGYCT_WBNR)).getTextLines();
		assertTrue(help > 4 && about > 1);
		assertNotEquals(help, about);
	}

	@Test
	public void progressOutlivesARestart() {
		GameMaster.instance.user.setCurrentPoem(3);
		game.controller.pause().stop().destroy();
		// The new driver resets the singletons, so the 3 can come only from stored progress.
		new GameDriver();
		assertEquals(3, GameMaster.instance.user.getCurrentPoem());
	}

	@Test
	public void musicPausesWithTheAppAndResumes() throws Exception {
		MediaPlayer music = (MediaPlayer) GameDriver.field(GameMaster.instance.soundPlayer, "player");
		assertTrue(music.isPlaying());
		// No mediaplayertmp files may stay in the files directory.
		assertEquals("the temporary copy is gone", 0, game.activity.getFilesDir().list((dir, name) -> name.startsWith("mediaplayertmp")).length);
		game.controller.pause();
		assertFalse(music.isPlaying());
		game.controller.resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void smsWaitsForItsSentResult() throws Exception {
		AtomicBoolean result = new AtomicBoolean();
		// sendMessage blocks, so it runs on another thread while this one polls, for up to 500 ×
		// 10 ms, until the shadow records the message.
		Thread sender = new Thread(() -> result.set(SMS_Messager.getInstance().sendMessage("10086", "提示")));
		sender.start();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		for (int i = 0; i < 500 && sms.getLastSentTextMessageParams() == null; i++) {
			Thread.sleep(10);
		}
		assertEquals("10086", sms.getLastSentTextMessageParams().getDestinationAddress());
		PendingIntent sent = sms.getLastSentTextMessageParams().getSentIntent();
		// Sending the sent intent with RESULT_OK and idling the looper delivers the result that
		// unblocks the sender.
		sent.send(game.activity, Activity.RESULT_OK, null);
		game.idle(0);
		sender.join(5000);
		assertTrue(result.get());
	}
}
