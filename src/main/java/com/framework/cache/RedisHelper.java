package com.framework.cache;

import com.framework.cache.execption.RedisExecption;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * redis 操作工具, redisTemplate 由调用方设置
 */
public class RedisHelper {

	public static StringRedisTemplate redisTemplate;

	/**
	 * key 不存在时设置值及过期时间
	 * 
	 * @return 是否设置成功
	 */
	public static boolean setnx(String key, String value, int expireSeconds) {
		return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, expireSeconds, TimeUnit.SECONDS));
	}

	/**
	 * 删除 key
	 */
	public static void del(String key) {
		try {
			redisTemplate.delete(key);
		} catch (Exception e) {
			throw new RedisExecption("Deleting error", e);
		}
	}
}
