package com.jallezo.util;

import android.graphics.Point;

/**
 * The virtual screen. setSize takes the landscape size, so 800x480 gives 800x480 in landscape and
 * 480x800 in portrait.
 */
public class Screen {
	public static boolean landscape;
	public static int rotation;
	static int width, height;

	public static void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public static void setLandscape(boolean l) {
		landscape = l;
	}

	public static void setRotation(int r) {
		rotation = r;
	}

	public static int getWidth() {
		return landscape ? width : height;
	}

	public static int getHeight() {
		return landscape ? height : width;
	}

	/**
	 * The image scaled, keeping its aspect, to cover the whole screen. For example, 960x800 on a
	 * 480x800 screen stays 960x800, and on an 800x480 screen becomes 800x667.
	 */
	public static Point fitSize(int imageWidth, int imageHeight,
			int screenWidth, int screenHeight) {
		float scale = Math.max((float) screenWidth / imageWidth,
				(float) screenHeight / imageHeight);
		return new Point(Math.round(imageWidth * scale),
				Math.round(imageHeight * scale));
	}
}
