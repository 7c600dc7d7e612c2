/*
 * Draws one frame of a white ring that grows and fades around a point. Each draw call advances
 * progress and wraps it back to 0 after MAX frames.
 */
package com.zenvevan.guid;

import javax.microedition.lcdui.Graphics;

public class TouchCircle {

	private static final int RADIUS = 80;// 圆最大半径
	private static final int RADIUS_BASE = 5;// 圆基础半径

	private static int MAX = 10;// 动画次数
	private int progress;
	private int x;
	private int y;

	public TouchCircle(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean draw(Graphics g) {
		// Alpha falls from 255 at progress 0 to 25 at progress 9, while the radius grows from 5 to
		// 41.
		g.setARGBcolor(((MAX - progress) * 255 / MAX << 24) | 0xffffff); // 透明效果
		g.drawCircle(x, y, progress * RADIUS / MAX / 2 + RADIUS_BASE);
		progress++;
		if (progress >= MAX) {
			progress = 0;
		}
		return false;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

}
