/* Stand-in for libGDX's Gdx statics: graphics (b), input (d) and GL (g), all served by the backend stand-in. */
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.a;

public class e {
	public static a b, d, g;
}
