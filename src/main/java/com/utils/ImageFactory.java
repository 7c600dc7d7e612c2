package com.utils;

import java.util.HashMap;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the assets, once per path.
 */
public class ImageFactory {
	private static ImageFactory instance;
	private final HashMap<String, Image> images = new HashMap<String, Image>();

	public static ImageFactory getInstance() {
		if (instance == null) {
			instance = new ImageFactory();
		}
		return instance;
	}

	/**
	 * The image at an asset path such as "/menu/img/1.png", or null when it cannot be read.
	 */
	public synchronized Image createImage(String path) {
		Image img = images.get(path);
		if (img == null) {
			try {
				img = Image.createImage(path);
				images.put(path, img);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return img;
	}
}
