/*
 * Extension helpers for a reverse map lookup and for removing guide cases by sub-index in place.
 */
package app.datetime

import android.os.Build
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

fun <K, V> Map<K, V>.findKeyByValue(value: V): K? {
    return if (containsValue(value)) keys.firstOrNull { k -> get(k) == value } else null
}

fun MutableList<GuideCaseInfo>.removeBySubIndex(subIndex: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        removeIf(SubIndexPredicate(subIndex))
    } else {
        // Going from the end keeps the indices not yet visited stable after each removal.
        for (i in this.indices.reversed()) {
            if (this[i].subIndex == subIndex) {
                this.removeAt(i)
            }
        }
    }
}
