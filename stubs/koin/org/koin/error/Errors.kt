// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: its errors.
package org.koin.error

/** No definition (or more than one) for the type asked for. */
class NoBeanDefFoundException(msg: String) : Exception(msg)

/** A second definition for a type and name that doesn't allow overriding. */
class BeanOverrideException(msg: String) : Exception(msg)

/** get() or inject() before startKoin. */
class KoinNotStartedException : IllegalStateException("Koin is not started: call startKoin first")
