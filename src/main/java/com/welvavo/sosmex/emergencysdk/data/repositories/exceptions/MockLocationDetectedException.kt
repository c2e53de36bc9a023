package com.welvavo.sosmex.emergencysdk.data.repositories.exceptions

/**
 * Exception thrown when a mock location is detected.
 */
class MockLocationDetectedException : Exception()
