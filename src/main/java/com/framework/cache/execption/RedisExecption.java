/*
 * Unchecked exception that wraps Redis failures with a message and cause.
 */
package com.framework.cache.execption;

/**
 * redis 操作异常
 */
public class RedisExecption extends RuntimeException {

	public RedisExecption(String message, Throwable cause) {
		super(message, cause);
	}
}
