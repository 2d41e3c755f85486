/*
 * A Date callback that discards its argument and returns Unit.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import java.util.Date

private object BirthdaySelectedIgnore : (Date) -> Unit {
    override fun invoke(p1: Date) = Unit
}
