/* Stand-in for libGDX's texture region: the whole of its texture. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l;

public class b {
	public final l a;

	public b(l texture) {
		a = texture;
	}
}
