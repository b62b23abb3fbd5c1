package com.framework.cache;

/**
 * 
 * 自定义的连接池接口
 * 
 * @param <T>
 */
public interface ConnectionPool<T> {
	/**
	 * 初始化连接池数据
	 * 
	 * @param minSize
	 * @param maxSize
	 */
	public void init(Integer minSize,Integer maxSize);

	/**
	 * 返回连接池连接
	 * 
	 * @param addressStr
	 */
	public T getResource(String addressStr) throws Exception;

	/**
	 * 释放连接
	 * 
	 * @param resource
	 */
	public void release(T resource) throws Exception;
	
	/**
	 * Unlike getResource and release, close declares no checked exception.
	 */
	public void close();
}
