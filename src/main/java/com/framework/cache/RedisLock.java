/*
 * Gives a Redis-backed lock on the key plus the suffix _lock. The lock method repeatedly calls
 * RedisHelper.setnx with a per-instance random value and an expiry, sleeping about 3 ms between
 * tries until the wait time runs out. A successful try sets the instance's locked flag. Unlock
 * checks that flag before passing the key and value to RedisHelper.del, so unlock does nothing
 * unless lock succeeded first.
 */
package com.framework.cache;

import com.framework.cache.execption.RedisExecption;

import java.util.Random;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * redis 分布式锁
 */
public class RedisLock {

	public static final String LOCKED = "TRUE";
	public static final long MILLI_NANO_CONVERSION = 1000 * 1000L;
	public static final long DEFAULT_TIME_OUT = 1000;

	public static final Random RANDOM = new Random();

	public static final int EXPIRE = 1200;

	private String key;

	private static RedisTemplate<?, ?> redisTemplate;

	static StringRedisSerializer stringSerializer = new StringRedisSerializer();

	private boolean locked = false;

	private String value = LOCKED + RANDOM.nextLong();

	public RedisLock(String key) {
		this.key = key + "_lock";
	}
	
	public boolean lock(long timeout){
		// Expiry in seconds is the wait plus 5, e.g. 1000 ms gives 1 + 5 = 6.
		return lock(timeout, (int) (timeout / 1000) + 5);
	}
	public static void main(String[] args) throws InterruptedException {
		long start = System.nanoTime();
		Thread.sleep(2000);
		System.out.println(System.nanoTime() - start);
		System.out.println(2000 * MILLI_NANO_CONVERSION);
	}
	/**
	 * 加锁(循环等待)
	 * 
	 * @param timeout
	 *            控制 循环等待的时间
	 * @param expireSeconds
	 *            redis key 的过期时间
	 * @return
	 */
	public boolean lock(long timeout, int expireSeconds) {

		long nano = System.nanoTime();

		// Milliseconds become nanoseconds to compare with System.nanoTime, e.g. 1000 becomes
		// 1,000,000,000.
		timeout *= MILLI_NANO_CONVERSION;

		try {

			while ((System.nanoTime() - nano) < timeout) {
			    if (RedisHelper.setnx(key,value,expireSeconds)) {
					locked = true;
					return locked;
				}
				// 未获得锁，继续循环，因为Thread.sleep(毫秒,纳秒)方法纳秒部分没什么用，所以我们加个随机纳秒功能
				Thread.sleep(3, RANDOM.nextInt(500));
			}
		} catch (Exception e) {
			// Any failure, including an interrupted sleep, leaves as a RedisExecption.
			throw new RedisExecption("Locking error", e);
		}
		return false;
	}

	/**
	 * 加锁(循环等待 {@link #DEFAULT_TIME_OUT} )
	 * 
	 * @return
	 */
	public boolean lock() {
		return lock(DEFAULT_TIME_OUT);
	}

	/**
	 * 如果获得锁，则进行解锁
	 * 
	 */
	public void unlock() {
		if (locked) {
			try {
				RedisHelper.del(key, value);
				locked = false;
			} catch (RedisExecption e) {
				throw e;
			}

		}
	}
}
