package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * J2ME-style drawing on an Android Canvas: a colour, a font, a clip, strings with anchors and
 * images with the eight J2ME transforms.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int LEFT = 4;
	public static final int TOP = 16;

	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int color = 0xff000000;
	private int lastColor = 0xff000000;
	private Font font;
	private Rect clip;
	private Rect lastClip;
	private int saveCount;

	Graphics(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
		clip = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		lastClip = clip;
		saveCount = canvas.save();
	}

	/** Sets the colour as RGB; the alpha is always opaque, as in J2ME. */
	public void setColor(int rgb) {
		color = 0xff000000 | rgb;
	}

	/** Sets the colour with its alpha; backColor returns to the colour before it. */
	public void setARGBcolor(int argb) {
		lastColor = color;
		color = argb;
	}

	public void backColor() {
		color = lastColor;
	}

	public Font getFont() {
		if (font == null) {
			font = Font.getDefaultFont();
		}
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public int getFWidth(String str) {
		return getFont().stringWidth(str);
	}

	public int getFHeight() {
		return getFont().getHeight();
	}

	public void setClip(int x, int y, int width, int height) {
		lastClip = clip;
		clip = new Rect(x, y, x + width, y + height);
		applyClip();
	}

	/** Returns to the clip before the last setClip. */
	public void backClip() {
		clip = lastClip;
		applyClip();
	}

	private void applyClip() {
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		canvas.clipRect(clip);
	}

	public int getClipX() {
		return clip.left;
	}

	public int getClipWidth() {
		return clip.width();
	}

	private Paint fill(Paint.Style style) {
		paint.setStyle(style);
		paint.setColor(color);
		return paint;
	}

	public void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, fill(Paint.Style.FILL));
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		canvas.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth / 2f, arcHeight / 2f,
				fill(Paint.Style.FILL));
	}

	public void drawCircle(int x, int y, int radius) {
		canvas.drawCircle(x, y, radius, fill(Paint.Style.STROKE));
	}

	public void fillCircle(int x, int y, int radius) {
		canvas.drawCircle(x, y, radius, fill(Paint.Style.FILL));
	}

	/** Covers the whole canvas, whatever the clip, with an ARGB colour. */
	public void drawAlphaBackgroud(int argb) {
		canvas.restoreToCount(saveCount);
		canvas.drawColor(argb);
		applyClip();
	}

	/** anchor 0 means TOP|LEFT; HCENTER centres the string on x. */
	public void drawString(String str, int x, int y, int anchor) {
		Font f = getFont();
		if ((anchor & HCENTER) != 0) {
			x -= f.stringWidth(str) / 2;
		}
		f.paint.setColor(color);
		canvas.drawText(str, x, y + f.getAscent(), f.paint);
	}

	public void drawStringWithShadow(String str, int x, int y, int anchor) {
		int c = color;
		color = 0xff000000;
		drawString(str, x + 1, y + 1, anchor);
		color = c;
		drawString(str, x, y, anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.getBitmap(), x, y, imgPaint);
	}

	public void drawRegion(Image img, int xSrc, int ySrc, int width, int height, int transform,
			int x, int y, int anchor) {
		drawRegion(img, xSrc, ySrc, width, height, transform, x, y, 1f, 1f, anchor);
	}

	/** The whole image, transformed, then scaled from its top-left corner at (x, y). */
	public void drawRegion(Image img, int transform, int x, int y, float scaleX, float scaleY) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, scaleX, scaleY, 0);
	}

	/**
	 * Draws a region of an image with a J2ME transform (0 none, 1 mirrored upside down, 2 mirror,
	 * 3 rotated 180, 4 mirrored and rotated 270, 5 rotated 90, 6 rotated 270, 7 mirrored and
	 * rotated 90, all clockwise), then scales the result; its top-left corner lands at (x, y).
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int width, int height, int transform,
			int x, int y, float scaleX, float scaleY, int anchor) {
		float w = width, h = height;
		float[][] transforms = {
				{ 1, 0, 0, 0, 1, 0 }, { 1, 0, 0, 0, -1, h }, { -1, 0, w, 0, 1, 0 },
				{ -1, 0, w, 0, -1, h }, { 0, 1, 0, 1, 0, 0 }, { 0, -1, h, 1, 0, 0 },
				{ 0, 1, 0, -1, 0, w }, { 0, -1, h, -1, 0, w } };
		float[] t = transforms[transform];
		Matrix m = new Matrix();
		m.setValues(new float[] { t[0], t[1], t[2], t[3], t[4], t[5], 0, 0, 1 });
		m.preTranslate(-xSrc, -ySrc);
		m.postScale(scaleX, scaleY);
		m.postTranslate(x, y);
		canvas.save();
		canvas.concat(m);
		canvas.clipRect(xSrc, ySrc, xSrc + width, ySrc + height);
		canvas.drawBitmap(img.getBitmap(), 0, 0, imgPaint);
		canvas.restore();
	}
}
