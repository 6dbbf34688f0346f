/*
 * Stand-in for libGDX's input processor, as far as the gesture detector uses it. The gesture
 * listener is declared here because Java forbids a member type named like its class: the detector
 * a inherits it, so callers name it com.badlogic.gdx.d.a.a as the files do.
 */
package com.badlogic.gdx.d;

import com.badlogic.gdx.math.f;

public abstract class b {
	public interface a {
		/** touch down */
		boolean a(float x, float y, int pointer, int button);

		boolean b(float x, float y, int count, int button);

		boolean a(float x, float y);

		boolean a(float x, float y, int pointer);

		/** pan */
		boolean a(float x, float y, float deltaX, float deltaY);

		boolean a(f initialPointer1, f initialPointer2, f pointer1, f pointer2);

		boolean b(float initialDistance, float distance);

		boolean c(float x, float y, int pointer, int button);
	}

	/** touch down */
	public abstract boolean a(int x, int y, int pointer, int button);

	/** touch dragged */
	public abstract boolean a(int x, int y, int pointer);
}
