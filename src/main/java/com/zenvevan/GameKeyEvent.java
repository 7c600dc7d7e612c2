package com.zenvevan;

import android.view.MotionEvent;

/**
 * A touch in the logical GAME_WIDTH x GAME_HEIGHT canvas. The values are copied at once, since
 * events are queued and handled later, after Android has reused the MotionEvent.
 */
public class GameKeyEvent {
	private final int action;
	private final int x;
	private final int y;

	public GameKeyEvent(MotionEvent event) {
		action = event.getAction();
		x = (int) (event.getX() * GameConst.GAME_WIDTH / GameView.screenWidth);
		y = (int) (event.getY() * GameConst.GAME_HEIGHT / GameView.screenHeight);
	}

	public int getAction() {
		return action;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
