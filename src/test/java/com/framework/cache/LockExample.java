/*
 * Demo that connects to Redis using system properties, then runs two locks on one key through
 * contention and release, printing each lock result.
 */
package com.framework.cache;

import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 使用示例: 连接 redis 并加锁、解锁
 */
public class LockExample {

	public static void main(String[] args) {
		JedisConnectionFactory factory = new JedisConnectionFactory(new RedisStandaloneConfiguration(
				System.getProperty("redis.host", "localhost"), Integer.getInteger("redis.port", 6379)));
		// afterPropertiesSet initialises the factory before the template uses it.
		factory.afterPropertiesSet();
		RedisHelper.redisTemplate = new StringRedisTemplate(factory);
		String key = args.length > 0 ? args[0] : "order";
		RedisLock first = new RedisLock(key), second = new RedisLock(key);
		System.out.println(first.lock());
		// Contends while first still holds the key; the retry below comes after first's release.
		System.out.println(second.lock(500));
		first.unlock();
		System.out.println(second.lock());
		second.unlock();
		factory.destroy();
	}
}
