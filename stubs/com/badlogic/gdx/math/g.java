/* Stand-in for libGDX's 3-vector: x (a), y (b), z (c). */
package com.badlogic.gdx.math;

public class g {
	public float a, b, c;

	/** set */
	public g a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
