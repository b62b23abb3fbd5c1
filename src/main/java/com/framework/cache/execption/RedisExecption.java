package com.framework.cache.execption;

/**
 * redis 操作异常
 */
public class RedisExecption extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RedisExecption(String message, Throwable cause) {
		super(message, cause);
	}
}
