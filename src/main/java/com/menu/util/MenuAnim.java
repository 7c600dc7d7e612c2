/*
 * Plays a short transition between two full-screen snapshots of menus. createLastBuff renders the
 * outgoing menu into lastImg, setStyle renders the incoming one into buffImg and resets the frame
 * counters, and each draw call paints one frame and then advances the counter. Slide styles move
 * both snapshots across the screen by the same amount, while scale styles draw the incoming
 * snapshot at a per-frame factor over the outgoing one. Call createLastBuff before setStyle,
 * because without a previous snapshot the style falls back to STYLE_NONE.
 */
package com.menu.util;

import com.zenvevan.GameConst;
import com.menu.model.KContainer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuAnim {
	private Image buffImg;
	private Image lastImg;
	private int currentCounter;
	private int totalCounter;
	private int style;
	public static final int STYLE_NONE = 0;
	public static final int STYLE_SCALE_IN = 1;
	public static final int STYLE_MOVE_RIGHT = 2;
	public static final int STYLE_MOVE_LEFT = 3;
	public static final int STYLE_MOVE_UP = 4;
	public static final int STYLE_MOVE_DOWN = 5;
	public static final int STYLE_SCALE_OUT = 6;
	/**
	 * Slide length in frames; with SHAKE_DELAY at 0 a slide lasts six frames.
	 */
	private int MOVE_DELAY = 6;
	private int SHAKE_DELAY = 0;
	private int[] shake = { 10, -10, 0 };

	/**
	 * One scale per frame for the two-frame scale styles, indexed by currentCounter, which stays
	 * at 0 or 1 because totalCounter is 2.
	 */
	private float[] scalesIn = { 0.8F, 1.0F };
	private float[] scalesOut = { 1.2F, 1.0F };

	private void drawLast(Graphics g, int x, int y) {
		g.drawImage(lastImg, x, y, 0);
	}

	private void drawMove(Graphics g, int x, int y, int x_offset, int y_offset) {
		if (currentCounter < MOVE_DELAY) {
			g.drawImage(buffImg, x, y, 0);
		} else {
			int new_x = x_offset == -1 ? 0 : shake[x_offset];
			int new_y = y_offset == -1 ? 0 : shake[y_offset];
			g.drawImage(buffImg, new_x, new_y, 0);
		}
	}

	private void drawStyle(Graphics g) {
		switch (style) {
		case STYLE_SCALE_IN:
		case STYLE_SCALE_OUT:
			float scale = this.style == STYLE_SCALE_IN ? scalesIn[currentCounter]
					: scalesOut[currentCounter];
			// These offsets centre the scaled image; at scale 0.8 on a 480-wide image, xs = 480 *
			// 0.2 / 2 = 48.
			int xs = (int) (buffImg.getWidth() * (1.0F - scale) / 2);
			int ys = (int) (buffImg.getHeight() * (1.0F - scale) / 2);
			if (scale != 1.0F)
				g.setColor(0x87000000);
			g.drawImage(lastImg, 0, 0, 0);
			g.drawRegion(buffImg, 0, xs, ys, scale, scale);
			break;
		case STYLE_MOVE_RIGHT:
			// The new snapshot enters from the left while the old one moves right by the same
			// distance; with a 480 width and six frames, frame 2 draws them at -320 and 160.
			drawMove(g, -GameConst.GAME_WIDTH
					+ getSpeedX() * currentCounter, 0, currentCounter
					- MOVE_DELAY, -1);
			drawLast(g, getSpeedX() * currentCounter, 0);
			break;
		case STYLE_MOVE_LEFT:
			drawMove(g, GameConst.GAME_WIDTH
					- getSpeedX() * currentCounter, 0, currentCounter
					- MOVE_DELAY, -1);
			drawLast(g, -getSpeedX() * currentCounter, 0);
			break;
		case STYLE_MOVE_UP:
			drawMove(g, 0, GameConst.GAME_HEIGHT
					- getSpeedY() * currentCounter, -1, currentCounter
					- MOVE_DELAY);
			drawLast(g, 0, -getSpeedY() * currentCounter);
			break;
		case STYLE_MOVE_DOWN:
			drawMove(g, 0, -GameConst.GAME_HEIGHT
					+ getSpeedY() * currentCounter, -1, currentCounter
					- MOVE_DELAY);
			drawLast(g, 0, getSpeedY() * currentCounter);
			break;
		case STYLE_NONE:
		}
	}

	private int getSpeedX() {
		// Pixels per frame, so a slide covers the full width in totalCounter - SHAKE_DELAY frames;
		// integer division drops any remainder.
		return GameConst.GAME_WIDTH / (totalCounter - SHAKE_DELAY);
	}

	private int getSpeedY() {
		return GameConst.GAME_HEIGHT / (totalCounter - SHAKE_DELAY);
	}

	private void initBuffer(KContainer menu) {
		this.buffImg = Image.createImage(GameConst.GAME_WIDTH,
				GameConst.GAME_HEIGHT);
		Graphics g = buffImg.getGraphics();
		System.out.println("container" + menu);
		menu.Draw(g);
	}

	public void createLastBuff(KContainer menu) {
		this.lastImg = Image.createImage(GameConst.GAME_WIDTH,
				GameConst.GAME_HEIGHT);
		menu.Draw(lastImg.getGraphics());
	}

	public boolean draw(Graphics g) {
		// Once every frame has been shown, nothing is drawn, and false tells the caller the
		// transition is over.
		if (this.currentCounter == this.totalCounter)
			return false;
		drawStyle(g);
		this.currentCounter += 1;
		return true;
	}

	public void setStyle(int style, KContainer menu) {
		this.style = style;
		// Without a previous snapshot there is nothing to transition from, so no animation is
		// played.
		if (this.lastImg == null) {
			this.style = STYLE_NONE;
		}
		initBuffer(menu);
		// STYLE_NONE leaves the counters untouched; on a new instance both are 0, so draw returns
		// false at once.
		switch (this.style) {
		case STYLE_SCALE_IN:
		case STYLE_SCALE_OUT:
			this.currentCounter = 0;
			this.totalCounter = 2;
			break;
		case STYLE_MOVE_RIGHT:
		case STYLE_MOVE_LEFT:
		case STYLE_MOVE_UP:
		case STYLE_MOVE_DOWN:
			this.currentCounter = 0;
			this.totalCounter = (this.MOVE_DELAY + this.SHAKE_DELAY);
		}
	}
}
