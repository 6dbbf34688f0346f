/*
 * Runs HeartWallpaper under Robolectric through the real service, engine and backend, advancing
 * frames on the paused main looper. start leaves the wallpaper in Setup, so enter builds the scene
 * by hand on the same objects and marks it Running. Later tests then move hearts, tap, drag, send
 * offsets, rotate and pause. Settings go into the "settings" preferences, either before start or
 * followed by a direct onSharedPreferenceChanged call.
 */
package com.jallezo.livewallpaper.heart;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.MotionEvent;

import com.jallezo.util.Screen;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper as the host drives it: the service, its engine, the backend, frames on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class HeartWallpaperTest {
	HeartWallpaperService service = Robolectric.setupService(HeartWallpaperService.class);
	boolean preview;
	HeartWallpaperService.HeartEngine engine;
	HeartWallpaper w;

	/** The host's start: engine, a 480x800 surface, shown, the first frames. */
	void start() {
		// isPreview is overridden so a test picks preview mode by setting the field before start;
		// onCreate copies it into the wallpaper.
		engine = service.new HeartEngine() {
			@Override
			public boolean isPreview() {
				return preview;
			}
		};
		w = engine.wallpaper;
		engine.onCreate(null);
		// The first surface makes the backend create the wallpaper, then resize it to 480x800
		// portrait.
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		frames(30);
	}

	/**
	 * idleFor moves only the looper's clock: frames that are due run, and each one reposts itself
	 * 10 ms later while shown.
	 */
	void frames(int ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** What setupScene does behind the package check, on the real objects. */
	void enter() throws Exception {
		w.assets.setSmooth(w.prefs.getBoolean("smooth", true));
		// This is the landscape size: in portrait Screen reports 480x800, so the camera below sits
		// at (240, 400).
		Screen.setSize(800, 480);
		w.camera = new com.badlogic.gdx.graphics.i(Screen.getWidth(), Screen.getHeight());
		w.camera.a.a(Screen.getWidth() / 2, Screen.getHeight() / 2, 0);
		w.camera.a();
		w.batch = new com.badlogic.gdx.graphics.g2d.a();
		w.batch.a(w.camera.f);
		java.lang.reflect.Method createHearts = HeartWallpaper.class.getDeclaredMethod("createHearts");
		createHearts.setAccessible(true);
		createHearts.invoke(w);
		w.initialized = true;
		w.state = HeartWallpaper.State.Running;
	}

	void touch(int action, float x, float y) {
		// The backend truncates x and y to ints and passes DOWN as a touch-down and MOVE as a
		// drag; other actions are dropped.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void startLoadsSettingsAndBackgroundButStaysInSetupUnderTheLicenceCheck() {
		start();
		assertEquals(33, w.frameDelayMs);
		assertEquals(960, w.assets.background.a());
		assertNotNull(w.assets.heartRegion);
		assertEquals(HeartWallpaper.State.Setup, w.state);
		assertNull(w.hearts);
	}

	@Test
	public void sceneHasQuantityHeartsOfSizeAndAFittedCentredBackdrop() throws Exception {
		service.getSharedPreferences("settings", 0).edit().putString("quantity", "12")
				.putString("size", "2").commit();
		start();
		enter();
		assertEquals(12, w.hearts.length);
		for (Heart h : w.hearts)
			assertTrue(h.bounds.e >= 64 && h.bounds.e <= 160);
		// The screen is 480 wide in portrait and the backdrop 960 wide, so centring gives (480 -
		// 960) / 2 = -240.
		assertEquals(-240, w.backdrop.position.d, 0);
		assertEquals(960, w.backdrop.width, 0);
		assertEquals(120, w.gestureListener.scrollLimit, 0);
	}

	@Test
	public void settingsLoadWholeAndKeyByKey() throws Exception {
		start();
		enter();
		w.prefs.edit().putString("speed", "2").putString("quantity", "5").putString("fps", "20")
				.putBoolean("touch", false).commit();
		assertEquals(1, w.speed, 0); // not registered under this package name
		w.onSharedPreferenceChanged(w.prefs, "speed");
		assertEquals(2, w.speed, 0);
		assertEquals(HeartWallpaper.State.Running, w.state);
		w.onSharedPreferenceChanged(w.prefs, "fps");
		assertEquals(50, w.frameDelayMs);
		w.onSharedPreferenceChanged(w.prefs, "quantity");
		assertEquals(5, w.quantity);
		assertEquals(HeartWallpaper.State.Setup, w.state);
		// An empty key reloads every setting, picking up touch=false, and marks a reload as
		// pending.
		w.onSharedPreferenceChanged(w.prefs, "");
		assertFalse(w.touchEnabled);
		assertTrue(w.needsReload);
	}

	@Test
	public void customBackgroundIsTurnedOrFallsBackToTheDefault() throws Exception {
		// A 200x100 PNG in the app's files directory, where openFileInput looks.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png",
				new File(service.getFilesDir(), "mine.png"));
		service.getSharedPreferences("settings", 0).edit().putBoolean("custom", true)
				.putString("load_custom", "mine.png").putInt("custom_orientation", 90).commit();
		start();
		// Turned 90 degrees by the matrix, the 200x100 image becomes 100 wide and 200 tall.
		assertEquals(100, w.assets.background.a());
		assertEquals(200, w.assets.background.b());
		w.prefs.edit().putString("load_custom", "missing.png").commit();
		w.onSharedPreferenceChanged(w.prefs, "load_custom");
		frames(20);
		assertFalse(w.customImage);
		assertEquals(960, w.assets.background.a());
	}

	@Test
	public void fitSizeCoversTheScreen() {
		// scale = max(480/1600, 800/400) = 2, so 1600x400 becomes 3200x800; below, max(1.2, 0.5) =
		// 1.2 gives 480x1920.
		assertEquals(new Point(3200, 800), Screen.fitSize(1600, 400, 480, 800));
		assertEquals(new Point(480, 1920), Screen.fitSize(400, 1600, 480, 800));
	}

	@Test
	public void framesMovePulseAndRecycleHearts() throws Exception {
		start();
		enter();
		w.speed = 2;
		Heart h = w.hearts[0];
		float x = h.location.d, y = h.location.e, scale = h.currentScale;
		// Placed below the 800-high screen; after the frames it is expected back above the top, at
		// negative y.
		w.hearts[1].location.e = 900;
		frames(20);
		assertEquals(0.02f, w.frameTime, 1e-6);
		assertNotEquals(x, h.location.d);
		assertTrue(h.location.e > y);
		assertNotEquals(scale, h.currentScale);
		assertTrue(w.hearts[1].location.e < 0);
		w.prefs.edit().putString("fps", "10").commit();
		w.onSharedPreferenceChanged(w.prefs, "fps");
		// idleFor spends no real time, so the 90 ms of wall clock must come from the frames
		// themselves at 10 fps.
		long t = System.currentTimeMillis();
		frames(10);
		assertTrue(System.currentTimeMillis() - t >= 90);
	}

	@Test
	public void tapPushesNearHeartsOnlyWhenTouchIsOn() throws Exception {
		start();
		enter();
		Heart near = w.hearts[0], far = w.hearts[1];
		near.location.a(100, 100);
		far.location.a(400, 700);
		// With the camera at (240, 400) on a 480x800 surface, pixel (110, 100) unprojects to world
		// (110, 100), 10 px right of the near heart, which gets velocity -18.
		touch(MotionEvent.ACTION_DOWN, 110, 100);
		assertEquals(-18, near.velocity.d, 1e-3);
		assertEquals(0, far.velocity.d, 0);
		near.velocity.a(0, 0);
		w.touchEnabled = false;
		touch(MotionEvent.ACTION_DOWN, 110, 100);
		assertEquals(0, near.velocity.d, 0);
	}

	@Test
	public void dragScrollsTheBackdropWithinItsLimit() throws Exception {
		start();
		enter();
		// After 30 moves of +10 px, the backdrop stops at -120, the centred -240 plus scrollLimit
		// 120; the two -10 px moves back then shift it by 6.
		touch(MotionEvent.ACTION_DOWN, 0, 400);
		for (int x = 10; x <= 300; x += 10)
			touch(MotionEvent.ACTION_MOVE, x, 400);
		assertEquals(-120, w.backdrop.position.d, 0);
		touch(MotionEvent.ACTION_MOVE, 290, 400);
		touch(MotionEvent.ACTION_MOVE, 280, 400);
		assertEquals(-126, w.backdrop.position.d, 0);
	}

	@Test
	public void offsetsPlaceTheBackdropAfterThreeCallsAndCentreItInPreview() throws Exception {
		start();
		enter();
		// Four identical calls leave the centred -240; the fifth sets -120, equal to -(960 - 480)
		// × 0.25.
		for (int i = 0; i < 4; i++)
			engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		assertEquals(-240, w.backdrop.position.d, 0);
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		assertEquals(-120, w.backdrop.position.d, 0);
		preview = true;
		start();
		enter();
		w.backdrop.position.d = 0;
		for (int i = 0; i < 5; i++)
			engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		assertEquals(-240, w.backdrop.position.d, 0);
	}

	@Test
	public void turnToLandscapeRebuildsWithTheSizesSwapped() throws Exception {
		start();
		enter();
		// The configuration turns landscape, and the 800x480 resize is expected to send the
		// wallpaper back to Setup.
		RuntimeEnvironment.setQualifiers("+land");
		engine.onSurfaceChanged(null, 0, 800, 480);
		assertEquals(HeartWallpaper.State.Setup, w.state);
		enter();
		assertEquals(800, w.backdrop.width, 0);
		// Screen now reports 800 wide, and 960x800 fitted to 800x480 is 800x667, so the backdrop
		// and the camera are both 800 wide.
		assertEquals(800, w.camera.j, 0);
	}

	@Test
	public void pauseResumeAndDispose() throws Exception {
		start();
		enter();
		w.offsetCalls = 3;
		// Hiding pauses the wallpaper and removes pending frames, so the heart must not move
		// during the 50 ms.
		engine.onVisibilityChanged(false);
		float y = w.hearts[0].location.e;
		frames(50);
		assertEquals(y, w.hearts[0].location.e, 0);
		engine.onVisibilityChanged(true);
		assertEquals(0, w.offsetCalls);
		engine.onDestroy();
		assertEquals(HeartWallpaper.State.Stop, w.state);
	}
}
