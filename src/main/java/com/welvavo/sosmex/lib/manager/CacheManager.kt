package com.welvavo.sosmex.lib.manager

/**
 * Values kept in memory for the life of the process, by key.
 */
interface CacheManager {

    /**
     * Replaces any value already stored under key.
     */
    fun add(key: String, value: Any)

    fun hasItem(key: String): Boolean

    /**
     * Null when nothing is stored under key.
     */
    operator fun get(key: String): Any?
}
