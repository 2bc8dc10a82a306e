/*
 * Holds the eight secret strings the app uses and reaches them through one shared KeysManager:
 * get() reads the saved set or null, get(f) waits for the next save, and save builds and queues a
 * new set.
 */
package de.calrorix.merchant.app

class Keys internal constructor(val backendClientSecret: String, val uaGcmSender: String,
                                val uaAppKey: String, val uaAppSecret: String,
                                val segmentIoKey: String, val pusherAppKey: String,
                                val beamerUserId: String, val beamerKey: String) {

    companion object {

        private val keysManager = KeysManager()

        @JvmStatic
        fun get() = keysManager.getKeys()

        @JvmStatic
        fun get(f: (keys: Keys) -> Unit) {
            keysManager.getKeys(f)
        }

        @JvmStatic
        fun save(keysMap: Map<String, String>) {
            keysManager.saveKeys(keysMap)
        }
    }
}
