package com.zenvevan;

/**
 * 全局变量参数
 * 
 */
public class GameConst {

	public static final boolean DEBUG = true;

	/**
	 * This is the logical canvas size, which GameView scales to the real screen.
	 */
	public static int GAME_WIDTH = 480;
	public static int GAME_HEIGHT = 800;

	public static final boolean isLandscape = false;// 是否横屏

	public static final int GAME_DELAY = 70; // 游戏刷新帧率(ms)
	
	/**
	 * very important,when auidio get name ,you must use this id
	 */
	public static final int ID_SOUND = 0;

}
