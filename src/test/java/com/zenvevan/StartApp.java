package com.zenvevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zentezo.demo.Demo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the app with the GameView's own thread, gives it the taps of
 * -Dtaps and writes the screen after each step to target/screens/NN.png.
 * A tap is "x,y" on the 480x800 canvas, a drag "x1,y1-x2,y2"; ok and cancel press the buttons of
 * the latest dialog. With -Dactivity=demo it starts the billing Demo instead and prints its toast.
 */
public class StartApp extends GameTest {
	private GameDriver game;
	private int toasts = 0;
	private AlertDialog lastDialog;

	@Test
	public void start() throws Exception {
		if ("demo".equals(System.getProperty("activity"))) {
			Robolectric.buildActivity(Demo.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		game = new GameDriver(true);
		game.view.surfaceCreated(game.view.getHolder());
		File dir = new File("target/screens");
		dir.mkdirs();
		for (File f : dir.listFiles()) {
			f.delete();
		}
		settle();
		shot(dir, 0, "start");
		String[] steps = System.getProperty("taps", "").trim().split("\\s+");
		int n = 1;
		for (String step : steps) {
			if (step.isEmpty()) {
				continue;
			}
			String[] p = step.split("[,-]");
			if (p.length == 4) {
				game.drag(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]),
						Integer.parseInt(p[3]));
			} else if (p.length == 2) {
				game.tap(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
			} else if (lastDialog != null && lastDialog.isShowing()) {
				lastDialog.getButton(step.equals("ok") ? DialogInterface.BUTTON_POSITIVE
						: DialogInterface.BUTTON_NEGATIVE).performClick();
			} else {
				System.out.println("no dialog for " + step);
			}
			settle();
			shot(dir, n++, step);
			if (game.activity.isFinishing()) {
				System.out.println("The app has ended.");
				break;
			}
		}
		game.view.surfaceDestroyed(game.view.getHolder());
	}

	/** Lets the game's thread draw and handle the touches for a while, and prints what shows. */
	private void settle() throws InterruptedException {
		for (int i = 0; i < 12; i++) {
			Thread.sleep(100);
			game.idle(100);
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			lastDialog = dialog;
			ShadowAlertDialog d = shadowOf(dialog);
			System.out.println("Dialog: " + d.getTitle() + " / " + d.getMessage());
		}
	}

	private void shot(File dir, int n, String step) throws Exception {
		File f = new File(dir, String.format("%02d.png", n));
		synchronized (game.view.getHolder()) {
			try (FileOutputStream out = new FileOutputStream(f)) {
				ShadowGameSurface.screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		System.out.println("Screen " + f + " after " + step);
	}
}
