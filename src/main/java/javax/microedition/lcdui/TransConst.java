/*
 * Holds one shared constant, a game delay value of 80.
 */
package javax.microedition.lcdui;

public class TransConst {
	public static final int GAME_DELAY = 80;
}
