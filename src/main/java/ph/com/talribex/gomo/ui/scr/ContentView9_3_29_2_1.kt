/*
 * Value-change callback that writes each entered string into the shared personal info's PIN field.
 */
package ph.com.talribex.gomo.ui.scr

import ph.com.talribex.gomo.ui.scr.model.PersonalInfo

class ContentView9_3_29_2_1(private val personInfo: PersonalInfo) : (String) -> Unit {
    override fun invoke(it: String) {
        personInfo.pinField = it
    }
}
