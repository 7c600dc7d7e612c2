package javax.microedition.lcdui.game;

public class Sprite {
	/** The drawRegion transform that mirrors an image left to right. */
	public static final int TRANS_MIRROR = 2;
}
