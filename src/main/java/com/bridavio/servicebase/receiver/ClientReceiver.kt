/*
 * Delivers a broadcast's "response" bundle to every ReferrerReceiver in pendingReceivers and
 * counts down each one's latch, all while holding lock; only the referrer action does this, and a
 * null intent returns at once.
 */
package com.bridavio.servicebase.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.referrer.ReferrerReceiver

class ClientReceiver :BroadcastReceiver() {


    companion object {
        @JvmField
        val lock = Any()
        @JvmField
        val pendingReceivers = ArrayList<ReferrerReceiver>()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }

        synchronized(lock) {
            for (receiver in pendingReceivers) {
                if (intent.getAction() == "com.farsitel.bazaar.referrer.get") {
                    val data: Bundle
                    val temp = intent.getBundleExtra("response")
                    // A missing extra becomes an empty Bundle, so response is never null.
                    data = temp ?: Bundle()
                    receiver.response = data
                    receiver.latch.countDown()
                }
            }
        }

    }
}
