/* Stand-in for libGDX's sprite batch: there is no OpenGL here, so it draws nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l;

public class a {
	/** sets the projection matrix */
	public void a(float[] matrix) {
	}

	/** begin */
	public void b() {
	}

	/** end */
	public void d() {
	}

	/** blending off */
	public void f() {
	}

	/** blending on */
	public void g() {
	}

	/** sets the colour */
	public void a(float r, float g, float b, float a) {
	}

	public void a(b region, float x, float y, float originX, float originY,
			float width, float height, float scaleX, float scaleY, float rotation) {
	}

	public void a(l texture, float x, float y, float width, float height) {
	}

	/** dispose */
	public void c() {
	}
}
