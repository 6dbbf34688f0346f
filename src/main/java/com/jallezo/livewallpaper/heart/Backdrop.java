package com.jallezo.livewallpaper.heart;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.f;

/** The background image at its fitted size. The pan and offset handlers move it by position.d. */
public class Backdrop {
	f position;
	float width, height;

	public Backdrop(float x, float y, float width, float height) {
		position = new f(x, y);
		this.width = width;
		this.height = height;
	}

	public void update() {
		// Nothing moves the backdrop by itself.
	}

	public void draw(com.badlogic.gdx.graphics.g2d.a batch, l texture) {
		batch.a(texture, position.d, position.e, width, height);
	}
}
