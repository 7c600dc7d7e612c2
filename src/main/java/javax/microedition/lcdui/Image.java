/*
 * Wraps an Android Bitmap as a J2ME-style image: read from the assets through the activity, made
 * blank in ARGB_8888, or cut from another image. getGraphics hands out a Graphics that draws
 * straight into the bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uigameone.UIGameActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * J2ME-style image over an Android Bitmap.
 */
public class Image {
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Reads an image from the assets, e.g. "/menu/img/1.png".
	 */
	public static Image createImage(String path) throws IOException {
		InputStream is = UIGameActivity.instance.getInputStream(path);
		// A missing asset and undecodable data both become IOException; ImageFactory catches it
		// and returns null.
		if (is == null) {
			throw new IOException("no image " + path);
		}
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		is.close();
		if (bitmap == null) {
			throw new IOException("unreadable image " + path);
		}
		return new Image(bitmap);
	}

	/**
	 * A blank, transparent image to draw on.
	 */
	public static Image createImage(int width, int height) {
		return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	public static Image createImage(Image image, int x, int y, int width, int height) {
		// The rectangle must lie inside the source bitmap, or Bitmap.createBitmap throws.
		return new Image(Bitmap.createBitmap(image.bitmap, x, y, width, height));
	}

	public Graphics getGraphics() {
		// Each call makes a new Graphics, with its own colour and clip, starting at the full
		// bitmap.
		return new Graphics(bitmap);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void recycle() {
		// Frees the pixels; the Image must not be drawn afterwards.
		bitmap.recycle();
	}
}
