/*
 * Integration tests against a Redis server: two RedisLock instances share one name to check
 * acquire, TTL, contention and owner-only release, and port 1 checks that a connection failure
 * throws RedisExecption.
 */
package com.framework.cache;

import static org.junit.jupiter.api.Assertions.*;

import com.framework.cache.execption.RedisExecption;

import org.junit.jupiter.api.Test;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

class RedisLockTest {

	static StringRedisTemplate template(int port) {
		JedisConnectionFactory factory = new JedisConnectionFactory(new RedisStandaloneConfiguration("localhost", port));
		factory.afterPropertiesSet();
		return new StringRedisTemplate(factory);
	}

	@Test
	void locksAndUnlocksThroughRedis() {
		StringRedisTemplate redis = RedisHelper.redisTemplate = template(Integer.getInteger("redis.port", 6379));
		// Clears leftovers so that the first lock starts free.
		redis.delete("test_lock");
		RedisLock first = new RedisLock("test"), second = new RedisLock("test");
		assertTrue(first.lock(1000));
		assertEquals(6, redis.getExpire("test_lock"));
		assertFalse(second.lock(50));
		// An unlock by a non-owner must leave the key in place.
		second.unlock();
		assertTrue(redis.hasKey("test_lock"));
		first.unlock();
		assertTrue(second.lock());
		// Deleting the key lets first re-lock, and second, whose value no longer matches, then
		// cannot remove it.
		redis.delete("test_lock");
		assertTrue(first.lock());
		second.unlock();
		assertTrue(redis.hasKey("test_lock"));
		first.unlock();
	}

	@Test
	void lockFailsWithoutRedis() {
		RedisHelper.redisTemplate = template(1);
		RedisExecption e = assertThrows(RedisExecption.class, () -> new RedisLock("test").lock());
		assertEquals("Locking error", e.getMessage());
	}
}
