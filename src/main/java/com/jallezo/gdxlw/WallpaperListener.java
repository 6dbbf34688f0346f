package com.jallezo.gdxlw;

import android.content.SharedPreferences;

/**
 * The base of a libGDX live wallpaper: the application listener, told of its settings' changes
 * and of the home screen's offsets. The engine sets isPreview.
 */
public abstract class WallpaperListener implements com.badlogic.gdx.c,
		SharedPreferences.OnSharedPreferenceChangeListener {
	public boolean isPreview;

	public abstract void a(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
