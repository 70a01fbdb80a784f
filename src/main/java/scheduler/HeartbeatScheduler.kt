package scheduler

import android.os.Handler
import android.os.Looper
import app.core2.Dispatchable
import time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A signal: each value sent is handed to every observer. With a delay set, values are held that
 * long and only the last one of a burst is handed on. As a [Dispatchable], the actions it is given
 * run on every later value.
 */
open class HeartbeatScheduler<T> : Dispatchable {
    private val observers = CopyOnWriteArrayList<(T) -> Any?>()
    private var delay: Duration? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var pending: Runnable? = null

    fun observe(observer: (T) -> Any?) {
        observers.add(observer)
    }

    fun setDelay(delay: Duration) {
        this.delay = delay
    }

    fun dispatch(value: T) {
        val wait = delay
        if (wait == null) {
            observers.forEach { it(value) }
            return
        }
        synchronized(this) {
            pending?.let { handler.removeCallbacks(it) }
            val task = Runnable { observers.forEach { it(value) } }
            pending = task
            handler.postDelayed(task, wait.toMillis())
        }
    }

    fun publish(value: T) = dispatch(value)

    fun post(value: T) = dispatch(value)

    fun trigger(value: T) = dispatch(value)

    fun emit(value: T) = dispatch(value)

    fun send(value: T) = dispatch(value)

    override fun process(action: Function0<*>?) {
        if (action != null) observers.add { action() }
    }

    override fun cancel() {
        observers.clear()
    }
}
