package ph.com.talribex.gomo.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Recomputes [combine] whenever any of [sources] changes; [combine] reads the sources' current values.
 */
class CombinedLiveData<T>(vararg sources: LiveData<*>, private val combine: () -> T) : MediatorLiveData<T>() {
    init {
        sources.forEach { source -> addSource(source) { value = combine() } }
    }
}
