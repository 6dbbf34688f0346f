/*
 * Runs a live wallpaper scene of a backdrop image and a configurable number of pulsing, drifting
 * hearts on an 800×480 Screen. Preference changes set fields and, where the layout or backdrop
 * changes, move state to Setup. The frame method c() then calls setupScene to reload the backdrop,
 * build camera, batch and hearts, and switch to Running. While Running, each frame draws the
 * backdrop and then every heart, then sleeps out the rest of the frame delay. TouchHandler repels
 * hearts on touch and pans the backdrop from drags until offset callbacks take over the panning.
 */
package com.jallezo.livewallpaper.heart;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.opengl.GLES20;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.jallezo.gdxlw.WallpaperListener;
import com.jallezo.util.Screen;
import com.badlogic.gdx.e;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.g;

import java.util.Random;

public class HeartWallpaper extends WallpaperListener {
	WallpaperService service;
	SharedPreferences prefs;
	Boolean initialized = false;
	/**
	 * Setup makes the next c() call rebuild the scene, Running makes it draw, and Stop makes it do
	 * nothing.
	 */
	State state = State.Setup;
	float frameTime = 0;
	Assets assets = new Assets();
	i camera;
	com.badlogic.gdx.graphics.g2d.a batch;
	int fps = 30;
	/**
	 * Set to 1000 / fps with integer division, so 30 fps gives 33 ms.
	 */
	int frameDelayMs = 0;
	long lastFrameTime = 0;
	long elapsedTime = 0;
	float offsetX = 0;
	boolean needsReload = false;
	boolean customImage = false;
	boolean scrollingEnabled;
	boolean touchEnabled;
	String customFileName;
	Backdrop backdrop;
	Heart[] hearts = null;
	int quantity = 30;
	float size = 1;
	float speed = 1;
	/**
	 * Cleared once more than three offset callbacks arrive while Running and never set true again
	 * in this class; while true, drags pan the backdrop.
	 */
	boolean initialOffsetPending = true;
	int offsetCalls = 0;
	g touchVector;
	com.badlogic.gdx.d.a gestureDetector;
	TouchHandler gestureListener;

	enum State {
		Stop, Setup, Running
	}

	public HeartWallpaper(WallpaperService service) {
		this.service = service;
		prefs = service.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	@Override
	public void a() {
		assets.load();
		
		gestureListener = new TouchHandler();
		gestureDetector = new com.badlogic.gdx.d.a(gestureListener);
		e.d.a(gestureDetector);

		Screen.setLandscape(service.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE);

		if (service.getPackageName().length() == 37)
			prefs.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(prefs, "");
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		// settings are only applied under the original package name
		if ("https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.heart"
				.substring(46).equals(this.service.getPackageName())) {
			if (key.equals("")) {
				needsReload = true;
				this.quantity = Integer.valueOf(prefs.getString("quantity",
						"30"));
				this.size = Float.valueOf(prefs.getString("size", "1"));
				this.speed = Float.valueOf(prefs.getString("speed", "1"));
				this.touchEnabled = prefs.getBoolean("touch", true);
				this.scrollingEnabled = prefs.getBoolean("scrolling", true);
				this.customImage = prefs.getBoolean("custom", false);
				this.customFileName = prefs.getString("load_custom", "-1");
				fps = Integer.valueOf(prefs.getString("fps", "30"));
				// Resetting lastFrameTime measures the next throttled frame from the moment the
				// setting changed.
				lastFrameTime = System.currentTimeMillis();
				frameDelayMs = 1000 / fps;
				state = State.Setup;
			} else if (key.equals("smooth")) {
				state = State.Setup;
			} else if (key.equals("fps")) {
				fps = Integer.valueOf(prefs.getString("fps", "30"));
				lastFrameTime = System.currentTimeMillis();
				frameDelayMs = 1000 / fps;
			} else if(key.equals("quantity")) {
				this.quantity = Integer.valueOf(prefs.getString("quantity",
						"30"));
				state = State.Setup;
			} else if (key.equals("size")) {
				this.size = Float.valueOf(prefs.getString("size", "1"));
				state = State.Setup;
			} else if (key.equals("speed")) {
				this.speed = Float.valueOf(prefs.getString("speed", "1"));
			} else if (key.equals("touch")) {
				this.touchEnabled = prefs.getBoolean("touch", true);
			} else if (key.equals("scrolling")) {
				this.scrollingEnabled = prefs.getBoolean("scrolling", true);
			} else if (key.equals("custom") || key.equals("load_custom")) {
				customImage = prefs.getBoolean("custom", false);
				customFileName = prefs.getString("load_custom", "-1");
				needsReload = true;
				state = State.Setup;
			}
		}
	}

	/**
	 * A false result from loadCustomBackground clears customImage, so the default background is
	 * loaded instead. needsReload is cleared first, so a failed load is not retried.
	 */
	public void setupScene() {
		if (needsReload) {
			needsReload = false;
			if (customImage) {
				customImage = assets.loadCustomBackground(customFileName,
						prefs.getInt("custom_orientation", 0), service);
			}
			
			if(!customImage) {
				assets.loadDefaultBackground();
			}
		}

		// Everything else here runs only when the package name hash matches; otherwise state stays
		// Setup and this method runs again on every frame.
		if (service.getPackageName().hashCode() == 1273072609) {
			assets.setSmooth(prefs.getBoolean("smooth", true));
			Screen.setSize(800, 480);
			if (camera == null)
				camera = new i(Screen.getWidth(), Screen.getHeight());
			camera.j = Screen.getWidth();
			camera.k = Screen.getHeight();
			camera.a.a(Screen.getWidth() / 2, Screen.getHeight() / 2, 0.0F);
			camera.a();
			if (batch == null)
				batch = new com.badlogic.gdx.graphics.g2d.a();
			batch.a(camera.f);

			createHearts();
			initialized = true;
			state = State.Running;
		}
	}

	private void checkOrientation() {
		// Only a change in landscape, compared before and after reading the configuration, moves
		// state to Setup so the scene is rebuilt.
		Screen.setSize(800, 480);
		Boolean wasLandscape = Screen.landscape;
		Screen.setRotation(((WindowManager) service.getApplication()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getOrientation());
		Screen.setLandscape(service.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE);
		if (Screen.landscape != wasLandscape) {
			state = State.Setup;
		}
	}

	private void createHearts() {
		if ("https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.heart"
				.substring(46).equals(this.service.getPackageName())) {
			touchVector = new g();

			// The backdrop is centred on the fitted size: a fitted width of 1200 on an 800 screen
			// gives x = 400 − 600 = −200.
			Point fitted = Screen.fitSize(assets.background.a(),
					assets.background.b(), Screen.getWidth(),
					Screen.getHeight());
			
			backdrop = new Backdrop(Screen.getWidth() / 2f - fitted.x / 2f,
					Screen.getHeight() / 2f - fitted.y / 2f, fitted.x, fitted.y);

			Heart heart;
			float heartSize;
			Random rand = new Random();
			hearts = new Heart[quantity];

			for (int i = 0; i < hearts.length; i++) {
				// Each heart has a side of 32 to 80 times size, a position that keeps it on
				// screen, and a looping pulse from 0.5 to 1.0–1.5 over 0.6 to 1.6 time units.
				heartSize = 32 + rand.nextFloat() * 48f;
				heartSize *= size;
				com.badlogic.gdx.graphics.g2d.b region;
				float pulseDuration;
				float x = rand.nextFloat();
				x = x * (Screen.getWidth() - heartSize);
				float y = rand.nextFloat();
				y = y * (Screen.getHeight() - heartSize);
				pulseDuration = 0.6f + rand.nextFloat() * 1f;
				region = assets.heartRegion;

				// Gives about one heart in three the accent texture.
				if (rand.nextInt(3) == 0) {
					region = assets.accentHeartRegion;
				}
				heart = new Heart(x, y, heartSize, heartSize);
				heart.startTween(0.5f, 1 + rand.nextFloat() * 0.5f, pulseDuration,
						true);
				heart.texture = region;
				heart.randomizeMotion();

				hearts[i] = heart;
			}
			// Must follow the backdrop's creation because initScroll reads backdrop.width.
			gestureListener.initScroll(5);
		}
	}

	@Override
	public void c() {
		// Setup is checked first, so a scene that setupScene completes is drawn in the same call.
		if(state == State.Setup) {
			setupScene();
		}
		
		if (state == State.Running) {
			// Scaling by speed means speed 2 doubles the step passed to every heart's tween and
			// movement.
			frameTime = e.b.g() * speed;
			e.g.glClearColor(0, 0, 0, 1);
			e.g.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			batch.f();
			batch.b();
			
			backdrop.update();
			backdrop.draw(batch, this.assets.background);

			batch.d();
			batch.g();
			batch.b();
			
			// Every heart's tween and motion are advanced with the same frameTime before it is
			// drawn.
			for (int i = 0; i < hearts.length; i++) {
				hearts[i].advanceTween(frameTime);
				hearts[i].update(frameTime);
				hearts[i].draw(batch);
			}
			batch.a(1, 1, 1, 1);
			batch.d();

			try {
					// Sleeps out the rest of frameDelayMs: at 33 ms a frame that took 20 ms sleeps
					// 13 ms, and a slower frame skips the sleep. lastFrameTime is taken after
					// sleeping, so the next frame is measured from then.
					elapsedTime = System.currentTimeMillis() - lastFrameTime;
					if (elapsedTime < frameDelayMs) {
						Thread.sleep(frameDelayMs - elapsedTime);
						lastFrameTime = System.currentTimeMillis();
					} else {
						lastFrameTime = System.currentTimeMillis();
					}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	@Override
	public void a(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// The first four callbacks after d() only count; the fifth clears initialOffsetPending.
		// With scrolling, offsetX = (screen width − backdrop width) × xOffset, so a 1200 backdrop
		// on 800 at xOffset 0.5 gives −200, the centred position. The preview and disabled
		// scrolling always centre.
		if (state == State.Running) {
			// once offsets keep arriving, they take over from the pan gesture
			if (offsetCalls > 3) {
				initialOffsetPending = false;
			} else {
				offsetCalls++;
			}
			if (!initialOffsetPending) {
				if (isPreview) {
					offsetX = (Screen.getWidth() - backdrop.width) / 2f;
					backdrop.position.d = offsetX;
				} else {
					if (scrollingEnabled) {
						offsetX = (Screen.getWidth() - backdrop.width) * xOffset;
					} else {
						offsetX = (Screen.getWidth() - backdrop.width) / 2f;
					}
					backdrop.position.d = offsetX;
				}
			}
		}
	}

	@Override
	public void d() {
		offsetCalls = 0;
	}

	@Override
	/** Disposing resources */
	public void e() {
		state = State.Stop;
		try {
			if(batch != null)
				batch.c();
		} catch (Exception e) {
		}
	}

	/**
	 * Only touch-down and pan act; the other callbacks return false without side effects.
	 */
	class TouchHandler implements com.badlogic.gdx.d.a.a {
		boolean touchReleased = false;
		int count = 5;
		
		float backgroundWidth = 0;
		float scrollOffset = 0;
		float scrollStep = 0;
		float scrollAccum = 0;
		float scrollLimit = 0;
		
		/**
		 * With a 1200 backdrop on an 800 screen and pages = 5, the limit is 400 / 4 = 100.
		 */
		public void initScroll(int pages) {
			// scrollOffset starts at the centred position used by createHearts. scrollLimit
			// spreads the overflow over pages − 1 steps, as in the example above.
			backgroundWidth = backdrop.width;
			scrollOffset = (Screen.getWidth() - backgroundWidth) / 2;
			scrollLimit = Math.abs((Screen.getWidth() - backdrop.width) / (pages - 1));
		}

		@Override
		public boolean a(float x, float y, int pointer, int button) {
			// Clearing scrollAccum gives each new gesture the full pan budget again. With touch
			// enabled, touchVector is filled from the touch point and camera.a, and every heart
			// within range of it is repelled.
			if (state == State.Running) {
				touchReleased = false;
				scrollAccum = 0;

				if (touchEnabled) {
					camera.a(touchVector.a(x, y, 0));
					for (int i = 0; i < hearts.length; i++) {
						hearts[i].repelFrom(touchVector.a,
								touchVector.b);
					}
				}
			}
			return false;
		}

		@Override
		public boolean b(float x, float y, int count, int button) {
			return false;
		}

		@Override
		public boolean a(float x, float y) {
			return false;
		}

		@Override
		public boolean a(float x, float y, int pointer) {
			touchReleased = true;
			return false;
		}

		@Override
		public boolean a(float x, float y, float deltaX, float deltaY) {
			// A pan with nonzero deltaX moves scrollOffset 6 units in the drag direction while
			// scrollAccum stays within ±scrollLimit. With a limit of 100 one gesture moves at most
			// 16 steps (96). The event that reverses direction only resets the accumulator to 0.
			if (state == State.Running) {
				
				if (initialOffsetPending) {
					if(isPreview)
					{
						scrollOffset = (Screen.getWidth() - backgroundWidth) / 2;
						backdrop.position.d = scrollOffset;
					}
					else
					{
						if(!scrollingEnabled) {
							scrollOffset = (Screen.getWidth() - backgroundWidth) / 2;
							backdrop.position.d = scrollOffset;
						}
						else {
							if(deltaX != 0) {
								
								scrollStep = deltaX > 0 ? 6f : -6f;
								scrollAccum += scrollStep;
								
								if(scrollStep < 0) {
									if(scrollAccum > 0) {
										scrollAccum = 0;										
									}
									else if(scrollAccum >= -scrollLimit) {
										scrollOffset += scrollStep;		
									}
								}
								else if(scrollStep > 0) {
									if(scrollAccum < 0) {
										scrollAccum = 0;										
									}
									else if(scrollAccum <= scrollLimit) {
										scrollOffset += scrollStep;
									}
								}
	
								// Clamped to the range from screen width − backdrop width to 0,
								// for example −400 to 0 for a 1200 backdrop on 800.
								if (scrollOffset >= 0) {
									scrollOffset = 0;
								} else if (scrollOffset <= Screen.getWidth() - backgroundWidth) {
									scrollOffset = Screen.getWidth() - backgroundWidth;
								}
								
								backdrop.position.d = scrollOffset;
							}							
						}
					}
				}
			}
			return false;
		}

		@Override
		public boolean a(f initialPointer1, f initialPointer2, f pointer1, f pointer2) {
			return false;
		}

		@Override
		public boolean b(float x, float y) {
			return false;
		}

		@Override
		public boolean c(float x, float y, int pointer, int button) {
			return false;
		}
	}

	@Override
	public void b() {

	}

	@Override
	public void a(int width, int height) {
		checkOrientation();
	}
}
