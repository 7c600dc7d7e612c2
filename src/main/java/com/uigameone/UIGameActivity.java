package com.uigameone;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.utils.Tools;
import com.zenvevan.GameMaster;
import com.zenvevan.GameView;
import com.zenvevan.guid.GuidReader;

import java.io.InputStream;

/**
 * The engine's activity: it shows the GameView, which runs the game.
 */
public class UIGameActivity extends Activity {
	public static UIGameActivity instance;
	/** Message 1 ends the app. */
	public static Handler handler;
	public static SharedPreferences share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GameMaster, which the GameView creates, needs these three.
		instance = this;
		share = PreferenceManager.getDefaultSharedPreferences(this);
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					finish();
				}
			}
		};
		setContentView(new GameView(this));
	}

	/**
	 * Saves the player, where Tools.loadSave finds it at the next start, and pauses the music.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Tools.save(GameMaster.instance.user);
		GameMaster.instance.soundPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameMaster.instance.soundPlayer.start();
	}

	/**
	 * Opens an asset: "@/x" and "/x" both open assets/x; null when it is missing.
	 */
	public InputStream getInputStream(String path) {
		return GuidReader.getInstance().getInputStream(path);
	}
}
