/*
 * Mutable vector of two floats. The static subtract and normalize build new instances and leave
 * their inputs unchanged, while set and add overwrite this instance and return it so calls can be
 * chained.
 */
package com.pelvotec.tatooPhoto.geometry;

/**
 * A compact 2D vector class that deals with floating point operations.
 * 
 */
public final class Vector2D {
	public float x, y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D(Vector2D other) {
		this.x = other.x;
		this.y = other.y;
	}

	public static Vector2D subtract(Vector2D a, Vector2D b) {
		return new Vector2D(a.x - b.x, a.y - b.y);
	}

	/**
	 * A zero-length input yields (0, 0) instead of dividing by zero; otherwise each part is
	 * divided by the length, so (3, 4) with length 5 becomes (0.6, 0.8).
	 */
	public static Vector2D normalize(Vector2D v) {
		float norm = v.length();
		if (norm == 0) {
			return new Vector2D();
		}

		return new Vector2D(v.x / norm, v.y / norm);
	}

	public final float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public final Vector2D set(Vector2D v) {
		this.x = v.x;
		this.y = v.y;
		return this;
	}
	
	public final Vector2D add(Vector2D v) {
		this.x += v.x;
		this.y += v.y;
		return this;
	}	

	@Override
	public final String toString() {
		return String.format("(%.4f, %.4f)", x, y);
	}

}
