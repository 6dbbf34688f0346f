/* Stand-in for libGDX's application listener, under the one-letter names that the files use. */
package com.badlogic.gdx;

public interface c {
	/** create */
	void a();

	/** resize */
	void a(int width, int height);

	/** pause */
	void b();

	/** render */
	void c();

	/** resume */
	void d();

	/** dispose */
	void e();
}
