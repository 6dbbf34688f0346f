package com.jallezo.util;

import com.badlogic.gdx.math.e;
import com.badlogic.gdx.math.f;

/**
 * Something that moves across the virtual screen: its location, its motion per second, the
 * acceleration added to the motion on every update, and its size in bounds.e and bounds.f.
 */
public class Entity {
	public f location;
	public f motion = new f();
	public f acceleration = new f();
	public e bounds;

	public Entity(float x, float y, float width, float height) {
		location = new f(x, y);
		bounds = new e(x, y, width, height);
	}
}
