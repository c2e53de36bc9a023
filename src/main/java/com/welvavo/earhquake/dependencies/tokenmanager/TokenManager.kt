package com.welvavo.earhquake.dependencies.tokenmanager

interface TokenManager {
    suspend fun requestToken()

    /**
     * Subscribe to a topic
     */
    fun subscribeTopic(topic: String, result: ((Boolean) -> Unit)? = {})

    /**
     * Unsubscribe from a topic
     */
    fun unsubscribeTopic(topic: String, result: ((Boolean) -> Unit)? = {})

    suspend fun updateTokenInServer(token: String)

    /**
     * Sent to the server with the token when the device is registered.
     */
    var providerId: Int
}
