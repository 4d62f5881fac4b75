/*
 * Bound service whose binding opens the process-wide JWebSocketClient, which the companion object
 * creates once under a lock.
 */
package com.quavimex.feiyinka.websocket

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.quavimex.library.config.Constant

class JWebSocketService : Service() {
    private val binder = LocalBinder()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JWebSocketClient()
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        // Only connect once a user is logged in
        if (Constant.userToken != null) {
            instance.connect()
        }
        // The binder is returned whether or not connect ran, and LocalBinder exposes no methods.
        return binder
    }

    inner class LocalBinder : Binder()
}
