/*
 * Collects shared form settings: small int codes for element types, actions, fonts and show
 * behaviour, and colours kept as 0x-prefixed hex strings that getColor turns into ints. It also
 * holds fixed sizes and counts, mission texts, and a second set of menu codes. getColor is the
 * only code that runs; everything else is a constant read directly.
 */
package com.menu.cons;

public class FormConst {

	/**
	 * Type codes run 0 through 8, one per constant.
	 */
	public static final int TYPE_FORM = 0;
	public static final int TYPE_DIALOG = 1;
	public static final int TYPE_PANEL = 2;
	public static final int TYPE_LIST = 3;
	public static final int TYPE_LABEL = 4;
	public static final int TYPE_BUTTON = 5;
	public static final int TYPE_ANIMATIONBOX = 6;
	public static final int TYPE_PROGRESSBAR = 7;
	public static final int TYPE_TAB = 8;
	
	/**
	 * ACTION_CUSTOM takes 0 although it is declared last, so the three action codes are 0, 1 and
	 * 2.
	 */
	public static final int ACTION_SHOW = 1;
	public static final int ACTION_TAB = 2;
	public static final int ACTION_CUSTOM = 0;
	
	public static final int FONT_MID = 0;
	public static final int FONT_SMALL = 1;
	public static final int FONT_LARGE = 2;
	public static final int FONT_SSMALL = 3;
	
	/**
	 * These codes are zero or negative, unlike the type and font codes.
	 */
	public static final int SHOW_CLOSE_ALL = 0;
	public static final int SHOW_CLOSE_FORM = -1;
	public static final int SHOW_CLOSE_DIALOG = -2;
	public static final int SHOW_DO_NULL = -3;
	
	public static final String COLOR_GREEN = "0x00ff00";
	public static final String COLOR_YELLOW = "0xffff00";
	public static final String COLOR_WHITE = "0xffffff";
	public static final String COLOR_RED = "0xFF0000";
	public static final String COLOR_CYAN = "0xAEFEFC";
	public static final String COLOR_ORANGE = "0xFF8000";
	public static final String COLOR_LIGHT_GREEN = "0xaeff00";
	public static final String COLOR_DEFAULT = "0xf9e9ce";
	
	public static final int DOUBLECLICK = 500;
	
	/**
	 * Drops the first two characters, the 0x prefix, then parses the rest as base 16: "0x00ff00"
	 * becomes "00ff00" and then 65280, and COLOR_RED gives 16711680. Upper and lower case hex
	 * digits both parse. A null argument throws NullPointerException, a string shorter than two
	 * characters throws StringIndexOutOfBoundsException, and digits that are not hex or overflow
	 * int throw NumberFormatException.
	 */
	public static int getColor(String color) {
		color = color.substring(2);
		return Integer.parseInt(color, 16);
	}
	
	public static final int BUTTON_HEIGHT = 70;
	public static final int BUTTON_WIDTH = 70;
	public static final int PRESS_MISSON_COUNT = 2;
	public static final int PRESS_UNMISSON_COUNT = 3;
	
	/**
	 * 任务相关
	 */
	public static final String MISSION_ASK = "怎么还不去？";
	/**
	 * Together with MISSION_ASK above, these strings each end in one of the marks held in
	 * PuncConst.PUNC.
	 */
	public static final String MISSION_REANS = "我这就去。";
	public static final String MISSION_RECIVE = "接受任务！";
	
	/*
	 * 背诵用
	 */
	public static final int MENU_LESSON = 0;
	/**
	 * MENU_LESSON above and these three take 0 to 3, the same ints as FONT_MID through
	 * FONT_SSMALL.
	 */
	public static final int MENU_SECTION = 1;
	public static final int MENU_POEM = 2;
	public static final int MENU_POEM_READ = 3;
}
