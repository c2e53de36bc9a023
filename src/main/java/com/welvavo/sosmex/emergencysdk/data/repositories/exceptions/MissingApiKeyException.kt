package com.welvavo.sosmex.emergencysdk.data.repositories.exceptions

/**
 * Exception thrown when the API key is missing.
 */
class MissingApiKeyException : Exception()
