/* Stand-in for libGDX's texture: no OpenGL here, so it keeps the image's size and its filtering flag. */
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.e;

import java.io.IOException;
import java.io.InputStream;

public class l {
	final int width, height;
	/** smooth (true) or nearest filtering */
	public boolean c;

	public l(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	/** an internal file, read from the assets through the backend's context */
	public l(String path) {
		this(a(path));
	}

	static Bitmap a(String path) {
		try (InputStream in = e.b.h.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException x) {
			throw new RuntimeException("Couldn't load file: " + path, x);
		}
	}

	public int a() {
		return width;
	}

	public int b() {
		return height;
	}

	/** sets smooth (true) or nearest filtering */
	public void a(boolean smooth) {
		c = smooth;
	}
}
