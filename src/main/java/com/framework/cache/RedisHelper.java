/*
 * Static helpers: setnx stores a key with a TTL only if it is absent; del removes the key only
 * while it still holds the given value. Callers must assign the shared template first.
 */
package com.framework.cache;

import com.framework.cache.execption.RedisExecption;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

/**
 * redis 操作工具, redisTemplate 由调用方设置
 */
public class RedisHelper {

	public static StringRedisTemplate redisTemplate;

	/**
	 * key 不存在时设置值及过期时间, 返回是否设置成功
	 */
	public static boolean setnx(String key, String value, int expireSeconds) {
		// Boolean.TRUE.equals maps a null reply to false.
		return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, expireSeconds, TimeUnit.SECONDS));
	}

	/**
	 * key 的值为 value 时删除 key
	 */
	public static void del(String key, String value) {
		try {
			// The Lua script makes get, compare and delete atomic on the server.
			redisTemplate.execute(new DefaultRedisScript<>("if redis.call('get',KEYS[1])==ARGV[1] then redis.call('del',KEYS[1]) end"), Arrays.asList(key), value);
		} catch (Exception e) {
			throw new RedisExecption("Deleting error", e);
		}
	}
}
