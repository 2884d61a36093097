package io.objectbox.internal;

/**
 * Stand-in for ObjectBox's CursorFactory (the store's native library does not load on every
 * machine). The stand-in store keeps objects itself, so the factory is only handed over by the
 * generated EntityInfo.
 */
public interface CursorFactory<T> {
}
