/*
 * Models one floating heart. Each frame it moves by a sideways sine sway, a vertical motion and a
 * fading touch push, while a tween pulses its drawn scale. A caller sets texture and starts a
 * tween, then calls advanceTween, update and draw each frame. Past Screen.getHeight() it respawns
 * at -bounds.f.
 */
package com.jallezo.livewallpaper.heart;

import android.util.FloatMath;

import com.jallezo.util.Entity;
import com.jallezo.util.Screen;
import com.badlogic.gdx.math.f;

import java.util.Random;

public class Heart extends Entity {
	com.badlogic.gdx.graphics.g2d.b texture;
	float baseScale = 1;
	boolean looping = false;

	float alpha = 1f;

	float widthScale = 1f;
	float heightScale = 1f;

	float wobbleX = 0f;
	float wobbleY = 0f;
	float driftX = 0f;
	float driftY = 0f;

	float currentScale = 1f;
	float tweenStart = 1;
	float tweenEnd = 1;
	float tweenDelta = 0;
	float tweenDuration = 0;
	float tweenElapsed = 0;
	float tweenProgress = 0;

	f velocity = new f();
	float DEG_TO_RAD = 0.017453292f;
	float amplitude = 100f;
	double angle;
	float dx, dy, distanceSquared;
	final f position;

	Random random = new Random();

	public Heart(float x, float y, float width, float height) {
		super(x, y, width, height);
		position = new f(x, y);
	}

	public void update(float delta) {
		motion.b(acceleration);

		// The horizontal term is sin(location.e read as degrees) × amplitude plus the push
		// velocity, so the sway follows height; both terms are scaled by delta.
		location.b(
				(FloatMath.sin(location.e * DEG_TO_RAD) * amplitude + velocity.d)
						* delta,
				(motion.e + velocity.e) * delta);

		// Damping by 0.92 per call fades a push: after 10 calls about 0.43 of it remains (0.92^10
		// ≈ 0.434).
		velocity.d *= 0.92f;
		velocity.e *= 0.92f;
		recycleIfBelow();
	}

	/**
	 * Linear: start 0.5, end 1.2, duration 1 and 0.25 elapsed give 0.5 + 0.7 × 0.25 = 0.675. At
	 * the end the scale snaps to tweenEnd, and looping swaps the ends so the pulse runs back; a
	 * zero duration jumps straight to tweenEnd.
	 */
	public void advanceTween(float delta) {
		tweenElapsed += delta;
		tweenProgress = tweenElapsed / tweenDuration;

		if (tweenElapsed >= tweenDuration) {
			currentScale = tweenEnd;
			if (looping) {
				setTween(tweenEnd, tweenStart, tweenDuration);
			}
		} else {
			currentScale = tweenStart + tweenDelta * tweenProgress;
		}
	}

	public void startTween(float startVal, float endVal, float duration,
			boolean loop) {
		setTween(startVal, endVal, duration);
		this.looping = loop;
	}

	/**
	 * Sets currentScale to startVal at once and restarts elapsed time; looping is left as it was.
	 */
	public void setTween(float startVal, float endVal, float duration) {
		currentScale = startVal;
		tweenStart = startVal;
		tweenEnd = endVal;
		tweenDelta = endVal - startVal;
		tweenElapsed = 0;
		tweenDuration = duration;
	}

	public void draw(com.badlogic.gdx.graphics.g2d.a batch) {
		batch.a(1, 1, 1, alpha);
		batch.a(texture, location.d, location.e,
				bounds.e / 2f,
				bounds.f / 2f,
				bounds.e,
				bounds.f, currentScale,
				currentScale, 0);
	}

	public void recycleIfBelow() {
		if (location.e > Screen.getHeight()) {
			respawn();
		}
	}

	/**
	 * Acts only under a squared distance of 36000 (about 190 units): a touch offset by 100 on each
	 * axis gives 20000 and pushes. The velocity is roughly twice the heart's offset from the
	 * touch, and acceleration.d opposes it at 0.004 of its size.
	 */
	public boolean repelFrom(float rx, float ry) {
		dx = rx - location.d;
		dy = ry - location.e;
		distanceSquared = dx * dx + dy * dy;

		if (distanceSquared < 36000) {
			angle = Math.atan2(dy, dx);

			velocity.d = (float) (location.d + Math.cos(angle) - rx) * 2f;
			velocity.e = (float) (location.e + Math.sin(angle) - ry) * 2f;

			acceleration.d = -velocity.d * 0.004f;
			return true;
		}
		return false;
	}

	/**
	 * Random draws: location.d keeps the heart within the screen width, motion gets 80 to 160,
	 * acceleration 0.01 to 2.01, and amplitude 20 to 120.
	 */
	public void respawn() {
		location.d = random.nextFloat() * (Screen.getWidth() - bounds.e);
		location.e = -bounds.f;
		motion
				.a(0, 80 + random.nextFloat() * 80f);

		acceleration.a(0f, 0.01f + random.nextFloat() * 2f);
		amplitude = 20 + random.nextFloat() * 100;
	}

	public void randomizeMotion() {
		motion.a(0, 80 + random.nextFloat() * 80f);
		acceleration.a(0f, 0.01f + random.nextFloat() * 2f);
		amplitude = 20 + random.nextFloat() * 100;
	}
}
