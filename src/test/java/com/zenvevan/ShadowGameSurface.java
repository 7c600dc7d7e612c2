/*
 * Replaces SurfaceView's holder so that each lockCanvas gives a new Canvas on the shared screen
 * bitmap, which GameDriver creates and StartApp writes out.
 */
package com.zenvevan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's surface: a holder whose canvas draws into a bitmap, the screen.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
	/**
	 * GameDriver assigns this before it builds the activity.
	 */
	public static Bitmap screen;

	/**
	 * Each shadowed view gets its own holder, but every holder draws onto the same bitmap.
	 */
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
