/* Stand-in for libGDX's orthographic camera, in the y-down world that the hearts use. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.e;
import com.badlogic.gdx.math.g;

public class i {
	/** the viewport's width and height */
	public float j, k;
	/** the position */
	public final g a = new g();
	/** the combined matrix, which only the stand-in batch takes */
	public final float[] f = new float[16];

	public i(float viewportWidth, float viewportHeight) {
		j = viewportWidth;
		k = viewportHeight;
	}

	/** update: nothing is drawn, so the matrix is not computed */
	public void a() {
	}

	/** unproject: a touch in surface pixels into the world */
	public g a(g touch) {
		return touch.a(a.a - j / 2 + touch.a * j / e.b.i,
				a.b - k / 2 + touch.b * k / e.b.j, 0);
	}
}
