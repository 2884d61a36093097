package com.drabenix.wawaji.network;

/**
 * The observer the screens subclass for their calls: a {@link ResponseObserver} under the name
 * they use.
 */
public abstract class BaseObserver<T> extends ResponseObserver<T> {
}
