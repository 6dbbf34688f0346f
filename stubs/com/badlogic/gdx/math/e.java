/* Stand-in for libGDX's rectangle: x, y, width, height. */
package com.badlogic.gdx.math;

public class e {
	public float c, d, e, f;

	public e(float x, float y, float width, float height) {
		c = x;
		d = y;
		e = width;
		f = height;
	}
}
