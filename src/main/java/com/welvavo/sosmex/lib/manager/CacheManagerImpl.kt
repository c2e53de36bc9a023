package com.welvavo.sosmex.lib.manager

import java.util.concurrent.ConcurrentHashMap

/**
 * Safe to use from several threads. Each instance has its own values.
 */
class CacheManagerImpl : CacheManager {

    private val items = ConcurrentHashMap<String, Any>()

    override fun add(key: String, value: Any) {
        items[key] = value
    }

    override fun hasItem(key: String): Boolean = items.containsKey(key)

    override fun get(key: String): Any? = items[key]
}
