/* Stand-in for libGDX's 2-vector: x (d) and y (e). */
package com.badlogic.gdx.math;

public class f {
	public float d, e;

	public f() {
	}

	public f(float x, float y) {
		a(x, y);
	}

	/** set */
	public f a(float x, float y) {
		d = x;
		e = y;
		return this;
	}

	/** add */
	public f b(f v) {
		return b(v.d, v.e);
	}

	/** add */
	public f b(float x, float y) {
		d += x;
		e += y;
		return this;
	}
}
