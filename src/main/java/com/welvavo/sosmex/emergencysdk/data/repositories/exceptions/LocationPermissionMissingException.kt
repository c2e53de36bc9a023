package com.welvavo.sosmex.emergencysdk.data.repositories.exceptions

/**
 * Exception thrown when location permission is missing.
 */
class LocationPermissionMissingException : Exception()
