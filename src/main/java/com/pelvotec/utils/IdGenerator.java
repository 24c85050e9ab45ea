package com.pelvotec.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives a new id on each call, counting up from 1, so the ids stay small enough to be used as
 * request codes (lower 16 bits) and as view ids.
 */
public final class IdGenerator {
	private static final AtomicInteger nextId = new AtomicInteger(1);

	public static int generateId() {
		// The counter is atomic, so callers on different threads never get the same id.
		return nextId.getAndIncrement();
	}
}
