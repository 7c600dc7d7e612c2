/*
 * Collects the resource locations the game uses, namely menu images and data, read-aloud audio,
 * the save file, the font, the poem store and its index, and sounds, together with the file
 * suffixes used for audio and images.
 */
package com.zenvevan;

/**
 * 路径常量类
 *
 */
public class PathConst {
	public static final String PATH_MENU="/menu/img/";
	
	public static final String PATH_MENU_DATA="@/menu/data/";
	
	public static final String PATH_READ = "/read/";
	
	public static final String PATH_SAVE = "/save.data";
	
	public static final String PATH_FONT = "menu/font/tf.ttf";
	
	public static final String PATH_POEM_STORE = "/poem/poem.p";
	
	public static final String PATH_POEM_INDEX = "/poem/index.p";
	
	public static final String PATH_SOUND = "/sound/";
	
	public static final String SUFFIX_MIC = ".mp3";
	
	public static final String SUFFIX_IMG = ".png";
}
