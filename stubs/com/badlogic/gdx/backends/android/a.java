/*
 * Stand-in for libGDX's Android live-wallpaper backend. There is no OpenGL here, so it draws
 * nothing: it drives the application listener as the engine is driven (create on the first
 * surface, resize, resume and frames on the main looper while shown, pause, dispose), serves as
 * graphics, input and GL behind com.badlogic.gdx.e, and hands touches to the input processor.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.c;
import com.badlogic.gdx.d.b;
import com.badlogic.gdx.e;

public class a implements Runnable {
	/** the context that internal files are read through */
	public final Context h;
	/** the surface's width and height */
	public int i, j;
	final c listener;
	final Handler handler = new Handler(Looper.getMainLooper());
	b processor;
	boolean created, visible;
	long last;
	float delta;

	public a(Context context, c listener) {
		h = context;
		this.listener = listener;
		e.b = e.d = e.g = this;
	}

	/** the surface was created or changed */
	public void a(int width, int height) {
		i = width;
		j = height;
		if (!created) {
			created = true;
			listener.a();
		}
		listener.a(width, height);
	}

	/** shown or hidden */
	public void a(boolean visible) {
		this.visible = visible;
		handler.removeCallbacks(this);
		if (visible) {
			listener.d();
			last = SystemClock.uptimeMillis();
			handler.post(this);
		} else {
			listener.b();
		}
	}

	/** one frame, then the next is posted while shown */
	public void run() {
		long now = SystemClock.uptimeMillis();
		delta = (now - last) / 1000f;
		last = now;
		listener.c();
		if (visible)
			handler.postDelayed(this, 10);
	}

	public void a(MotionEvent event) {
		int x = (int) event.getX(), y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			processor.a(x, y, 0, 0);
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
			processor.a(x, y, 0);
	}

	/** the engine is destroyed */
	public void e() {
		visible = false;
		handler.removeCallbacks(this);
		listener.e();
	}

	/** the frame's delta time in seconds */
	public float g() {
		return delta;
	}

	/** sets the input processor */
	public void a(b processor) {
		this.processor = processor;
	}

	public void glClearColor(float r, float g, float b, float a) {
	}

	public void glClear(int mask) {
	}
}
