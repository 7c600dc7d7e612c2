/*
 * Defines twenty-six plain int codes numbered 0 through 25, one per constant in declaration order
 * with no gaps or repeats, so the next unused value is 26. Nothing ties these codes to the numbers
 * in the other constant classes: CUSTOM_BACK is 2, the same int as FormConst.TYPE_PANEL, so a
 * value alone does not show which set it came from.
 */
package com.menu.cons;

public class CustomConst {
	public static final int CUSTOM_DJCZ = 0;
	public static final int CUSTOM_CZGB = 1;
	public static final int CUSTOM_BACK = 2;
	public static final int CUSTOM_SY = 3;
	public static final int CUSTOM_XT = 4;
	public static final int CUSTOM_SK = 5;
	public static final int CUSTOM_SYS = 6;
	public static final int CUSTOM_XZ = 7;
	public static final int CUSTOM_SHOP = 8;
	public static final int CUSTOM_JRDT = 9;
	public static final int CUSTOM_LD = 10;
	public static final int CUSTOM_TZ = 11;
	public static final int CUSTOM_XSTS = 12;
	public static final int CUSTOM_GBTSK = 13;
	public static final int CUSTOM_TIAOZI = 14;
	public static final int CUSTOM_TSTCK = 15;
	public static final int CUSTOM_YYKZ = 16;
	public static final int CUSTOM_SZQD = 17;
	public static final int CUSTOM_SHIREN = 18;
	public static final int CUSTOM_JIXU = 19;
	public static final int CUSTOM_KSYX = 20;
	public static final int CUSTOM_GDYX = 21;
	public static final int CUSTOM_SZYX = 22;
	public static final int CUSTOM_BZYX = 23;
	public static final int CUSTOM_GYYX = 24;
	public static final int CUSTOM_TCYX = 25;
}
