/*
 * post finds or creates the channel for the event's class and posts to it, and toObserve hands out
 * that same channel for the requested class.
 */
package com.quavimex.library.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** One channel per event class; an observer gets only the events posted after it started observing. */
object LiveDataBus {

    private val channels = HashMap<Class<*>, EventLiveData>()

    fun post(event: Any) = channel(event.javaClass).postValue(event)

    inline fun <reified T> toObserve(): LiveData<T> = toObserve(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T> toObserve(cls: Class<T>): LiveData<T> = channel(cls) as LiveData<T>

    @Synchronized
    private fun channel(cls: Class<*>) = channels.getOrPut(cls) { EventLiveData() }

    private class EventLiveData : MutableLiveData<Any>() {
        private var version = 0

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
            // This is the version at subscription. A value set earlier keeps version equal to
            // start and is skipped; the next set raises it to start+1 and the value passes.
            val start = version
            super.observe(owner) { if (version > start) observer.onChanged(it) }
        }
    }
}
