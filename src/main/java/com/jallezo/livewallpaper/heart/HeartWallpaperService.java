/*
 * Each engine owns one HeartWallpaper and a backend built around it. Surface size, visibility,
 * touches and destruction go through the backend, which calls the wallpaper's listener methods and
 * runs its frames, while scroll offsets go straight to the wallpaper.
 */
package com.jallezo.livewallpaper.heart;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.a;

/** The wallpaper service: its engine drives a HeartWallpaper through the libGDX backend. */
public class HeartWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new HeartEngine();
	}

	public class HeartEngine extends Engine {
		final HeartWallpaper wallpaper = new HeartWallpaper(HeartWallpaperService.this);
		/**
		 * Built after the wallpaper, which it takes as its listener; its constructor also fills
		 * the shared graphics, input and GL statics.
		 */
		final a backend = new a(HeartWallpaperService.this, wallpaper);

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			setTouchEventsEnabled(true);
			wallpaper.isPreview = isPreview();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// The first call creates the wallpaper, and every call then resizes it.
			backend.a(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			backend.a(visible);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			backend.a(event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			wallpaper.a(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public void onDestroy() {
			backend.e();
			super.onDestroy();
		}
	}
}
