/*
 * Wraps a LiveData in a MediatorLiveData that passes the first value through and afterwards
 * re-emits only when a value differs from the previous one.
 */
@file:JvmName("LiveDataExt")

package de.calrorix.merchant.commons.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

val <T> LiveData<T>.distinct: LiveData<T>
    get() {
        return MediatorLiveData<T>().apply {
            addSource(this@distinct, object : Observer<T?> {
                private var initialized = false
                private var lastObj: T? = null

                override fun onChanged(obj: T?) {
                    when {
                        !initialized -> {
                            initialized = true
                            lastObj = obj
                            postValue(lastObj)
                        }
                        // The comparison uses equals, so a new but equal object is dropped, while
                        // null after a non-null value counts as a change.
                        obj == null && lastObj != null || obj != lastObj -> {
                            lastObj = obj
                            postValue(lastObj)
                        }
                    }
                }
            })
        }
    }
