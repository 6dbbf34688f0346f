/* Stand-in for libGDX's gesture detector: a touch-down, then a pan for each move with the change since the last point. */
package com.badlogic.gdx.d;

public class a extends b {
	/** the listener: inside this class the name a is the inherited interface b.a */
	final a listener;
	float x, y;

	public a(a listener) {
		this.listener = listener;
	}

	@Override
	public boolean a(int x, int y, int pointer, int button) {
		this.x = x;
		this.y = y;
		return listener.a(x, y, pointer, button);
	}

	@Override
	public boolean a(int x, int y, int pointer) {
		float deltaX = x - this.x, deltaY = y - this.y;
		this.x = x;
		this.y = y;
		return listener.a(x, y, deltaX, deltaY);
	}
}
