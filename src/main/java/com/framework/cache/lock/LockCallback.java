/*
 * Single-method callback that produces a result of type T when executed.
 */
package com.framework.cache.lock;

@FunctionalInterface
public interface LockCallback<T> {

	public T exec();
}
