/*
 * Predicate matching guide cases whose subIndex equals the given one, used by removeBySubIndex.
 */
package app.datetime

import java.util.function.Predicate
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

internal class SubIndexPredicate(private val subIndex: Int) : Predicate<GuideCaseInfo?> {
    override fun test(caseInfo: GuideCaseInfo?): Boolean {
        return caseInfo!!.subIndex == subIndex
    }
}
