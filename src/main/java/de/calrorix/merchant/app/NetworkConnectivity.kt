package de.calrorix.merchant.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

/**
 * Whether the device has a connected network, from the ConnectivityManager, and each change of it.
 */
class NetworkConnectivity(private val context: Context) {

    /**
     * Listens to connectivity broadcasts only while observed; the state is read again at each
     * activation, and only a real change is emitted.
     */
    private val connected = object : LiveData<Boolean>() {

        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = update()
        }

        // The state is read before the receiver registers, so a new observer gets a value at once
        // instead of waiting for the next broadcast.
        override fun onActive() {
            update()
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        override fun onInactive() {
            // Paired with onActive, so the receiver is never unregistered without having been
            // registered.
            context.unregisterReceiver(receiver)
        }

        private fun update() {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // A missing service or no active network both count as disconnected.
            val isConnected = cm?.activeNetworkInfo?.isConnected == true
            // value starts as null, so the first read always emits. After that, broadcasts that
            // leave the state unchanged emit nothing.
            if (value != isConnected) value = isConnected
        }
    }

    fun isConnected(): LiveData<Boolean> = connected
}
