/*
 * Holds four full-width punctuation marks: question mark, full stop, exclamation mark and comma.
 */
package com.menu.cons;

public class PuncConst {
	public static String[] PUNC = { "？", "。", "！" ,"，"};
}
