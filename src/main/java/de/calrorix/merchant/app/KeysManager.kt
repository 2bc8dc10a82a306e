/*
 * Serializes key saves and key listeners through one unbounded channel, which a single coroutine
 * on Dispatchers.Default reads. saveKeys and getKeys(f) only enqueue actions. The loop stores each
 * saved set, calls the listeners queued so far on the main thread, then clears them, so each
 * listener runs once, for the first save queued after it. getKeys() reads the stored value
 * directly and stays null until the loop has handled a save.
 */
package de.calrorix.merchant.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class KeysManager {

    private var keys: Keys? = null
    /**
     * The channel is unbounded, so a send never waits for the consumer loop.
     */
    private val keysChannel = Channel<Action>(Channel.UNLIMITED)
    val listeners = ArrayList<(keys: Keys) -> Unit>()
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Actions are processed one at a time; listeners wait until keys are saved
        scope.launch {
            for (action in keysChannel) {
                when (action) {
                    is Action.SaveKeys -> {
                        // Keys are stored before listeners run, so a listener calling Keys.get()
                        // sees the new set.
                        setKeys(action.keys)
                        withContext(Dispatchers.Main) {
                            listeners.forEach { listener ->
                                listener.invoke(action.keys)
                            }
                        }
                        // Only this loop adds to the list, so no listener can arrive between the
                        // calls and the clear.
                        listeners.clear()
                    }
                    is Action.SaveListener -> {
                        listeners.add(action.listener)
                    }
                }
            }
        }
    }

    fun getKeys() = keys

    fun setKeys(keys: Keys?) {
        this.keys = keys
    }

    fun saveKeys(keysMap: Map<String, String>) {
        // All eight entries must be present; a missing one throws NullPointerException here,
        // before anything is queued.
        val keys = Keys(
                keysMap["BACKEND_CLIENT_SECRET"]!!,
                keysMap["UA_GCM_SENDER"]!!,
                keysMap["UA_APP_KEY"]!!,
                keysMap["UA_APP_SECRET"]!!,
                keysMap["SEGMENT_IO_KEY"]!!,
                keysMap["PUSHER_APP_KEY"]!!,
                keysMap["BEAMER_USER_ID"]!!,
                keysMap["BEAMER_KEY"]!!)
        keysChannel.trySendBlocking(Action.SaveKeys(keys))
    }

    fun getKeys(f: (keys: Keys) -> Unit) {
        keysChannel.trySendBlocking(Action.SaveListener(f))
    }

    private sealed class Action {
        class SaveKeys(val keys: Keys) : Action()
        class SaveListener(val listener: (keys: Keys) -> Unit) : Action()
    }
}
