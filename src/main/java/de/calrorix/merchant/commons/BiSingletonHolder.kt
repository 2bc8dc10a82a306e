/*
 * Builds one shared instance lazily from the arguments of the first call; later calls return it
 * and ignore their arguments.
 */
package de.calrorix.merchant.commons

/**
 * Singleton Holder for creating a single instance only once.
 */
open class BiSingletonHolder<T, in A, in B>(creator: (A, B?) -> T) {
    private var creator: ((A, B?) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(argA: A, argB: B? = null): T =
        instance ?: synchronized(this) {
            instance ?: creator!!(argA, argB).also {
                instance = it
                // The second null check above keeps this cleared creator from ever being called
                // again.
                creator = null
            }
        }
}
