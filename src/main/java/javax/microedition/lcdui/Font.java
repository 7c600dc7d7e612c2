/*
 * Draws text with one typeface read from the assets, keeping one Font per pixel size, and maps the
 * J2ME size constants to pixel sizes. Height and ascent are measured once from the Paint's
 * metrics; Graphics uses the ascent to place text by its top edge rather than its baseline.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.uigameone.UIGameActivity;
import com.zenvevan.PathConst;

import java.util.HashMap;

/**
 * J2ME-style font over an Android Paint, with the typeface of PathConst.PATH_FONT.
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_SMALL = 8;

	private static Typeface typeface;
	private static final HashMap<Integer, Font> fonts = new HashMap<Integer, Font>();

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;
	private final int ascent;

	private Font(int pixels) {
		// Loaded on the first Font made, which needs UIGameActivity.instance set; every later size
		// shares it.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(UIGameActivity.instance.getAssets(), PathConst.PATH_FONT);
		}
		paint.setTypeface(typeface);
		paint.setTextSize(pixels);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Android's ascent is negative, so -ascent is the distance from baseline to top; both
		// values are rounded up to whole pixels.
		height = (int) Math.ceil(fm.descent - fm.ascent);
		ascent = (int) Math.ceil(-fm.ascent);
	}

	public static Font getFont(int face, int style, int size) {
		// SIZE_SMALL (8) gives 20 px, 16 gives 28, 64 gives 16, and any other value, 0 included,
		// gives 24.
		switch (size) {
		case SIZE_SMALL:
			return getFont(20);
		case 16:// large
			return getFont(28);
		case 64:// the smallest
			return getFont(16);
		default:// 0, medium
			return getFont(24);
		}
	}

	/** One Font per pixel size, made on first use. */
	public static synchronized Font getFont(int pixels) {
		Font font = fonts.get(pixels);
		if (font == null) {
			font = new Font(pixels);
			fonts.put(pixels, font);
		}
		return font;
	}

	public static Font getDefaultFont() {
		return getFont(FACE_SYSTEM, STYLE_PLAIN, 0);
	}

	public int stringWidth(String str) {
		// Rounded up, so a measured width never falls short of the drawn text.
		return (int) Math.ceil(paint.measureText(str));
	}

	public int charWidth(char ch) {
		return stringWidth(String.valueOf(ch));
	}

	public int getHeight() {
		return height;
	}

	int getAscent() {
		return ascent;
	}
}
