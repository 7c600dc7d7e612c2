package com.zenvevan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.belbenor.model.Poem;
import com.meltetia.SCMain1.scMainActivity;
import com.menu.cons.CompConsts;
import com.menu.model.KButton;
import com.menu.model.KComponent;
import com.menu.model.KForm;
import com.menu.model.KPanel;
import com.menu.forms.MenuMethods;
import com.zenvevan.guid.GuidConst;
import com.zenvevan.guid.GuidManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app on a 480x800 screen and gives the GameView real touches.
 */
public class GameDriver {
	public final ActivityController<scMainActivity> controller;
	public final scMainActivity activity;
	public final GameView view;

	/** A player who has seen the new-user guide. */
	public GameDriver() {
		this(false);
	}

	public GameDriver(boolean newPlayer) {
		// Tests share one process: the singletons that carry a player's state start afresh, as
		// they do when the app starts.
		fresh(SoundPlayer.class, "instance", null);
		fresh(GuidManager.class, "instance", null);
		fresh(MenuMethods.class, "lastTouch", 4);
		if (!newPlayer) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean(GuidConst.FIRSTLESSON, false).putBoolean(GuidConst.FIRSTCHALLENGE, false)
					.putBoolean(GuidConst.FIRSTJIE, false).commit();
		}
		// A device plays any sound file it is given.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ShadowGameSurface.screen = Bitmap.createBitmap(GameConst.GAME_WIDTH, GameConst.GAME_HEIGHT,
				Bitmap.Config.ARGB_8888);
		controller = Robolectric.buildActivity(scMainActivity.class).setup();
		activity = controller.get();
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		GameView.screenWidth = Math.min(view.getWidth(), view.getHeight());
		GameView.screenHeight = Math.max(view.getWidth(), view.getHeight());
	}

	private static void fresh(Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A private field of the app, for what no screen shows. */
	public static Object field(Object o, String name) throws ReflectiveOperationException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private void touch(int action, long downTime, int x, int y) {
		float sx = (float) GameView.screenWidth / GameConst.GAME_WIDTH;
		float sy = (float) GameView.screenHeight / GameConst.GAME_HEIGHT;
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap at (x, y) of the 480x800 canvas. */
	public void tap(int x, int y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, down, x, y);
	}

	/** A tap, then frames enough for its action and the transition it starts. */
	public void click(int x, int y) {
		tap(x, y);
		frames(8);
	}

	public void clickOn(KComponent c) {
		Rect r = c.getRect();
		click(r.centerX(), r.centerY());
	}

	/** The open form. */
	public KForm form() {
		return GameMaster.instance.menuManager.getActiveForm();
	}

	/** Taps the character buttons of the answer screen that spell the text. */
	public void type(String text) {
		for (char c : text.toCharArray()) {
			KPanel panel = (KPanel) form().getCompById(CompConsts.MENU_DTCT_XZMB);
			for (KComponent comp : panel.getComps()) {
				if (((KButton) comp).getText().equals(String.valueOf(c))) {
					clickOn(comp);
					break;
				}
			}
		}
	}

	/** Answers every line of a poem on the practice screen, in order. */
	public void answer(Poem poem) {
		for (String line : new MenuMethods().generatePuncLine(poem.content).split("#")) {
			type(line.substring(0, line.length() - 1));
		}
	}

	/** A slow drag from (x1, y1) to (x2, y2), in ten moves. */
	public void drag(int x1, int y1, int x2, int y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x1, y1);
		for (int i = 1; i <= 10; i++) {
			idle(30);
			touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, down, x2, y2);
	}

	/** Runs the main looper for the given time. */
	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Draws frames on this thread, each of which also handles the queued touches. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			view.Draw();
		}
		idle(0);
	}
}
