package com.jallezo.livewallpaper.heart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.l;

import java.io.InputStream;

/** The art: the two heart regions and the background, default or custom. */
public class Assets {
	b heartRegion;
	b accentHeartRegion;
	l background;

	public void load() {
		heartRegion = new b(new l("heart.png"));
		accentHeartRegion = new b(new l("accent_heart.png"));
	}

	public void loadDefaultBackground() {
		background = new l("background.png");
	}

	/**
	 * Reads the app's own file fileName and turns it by orientation degrees. Returns false when it
	 * can't be read, and the background stays as it was.
	 */
	public boolean loadCustomBackground(String fileName, int orientation,
			Context context) {
		try (InputStream in = context.openFileInput(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			Matrix matrix = new Matrix();
			matrix.postRotate(orientation);
			background = new l(Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void setSmooth(boolean smooth) {
		heartRegion.a.a(smooth);
		accentHeartRegion.a.a(smooth);
		background.a(smooth);
	}
}
