/*
 * Maps numeric service codes to named service kinds, with NONE (code 0) as the fallback.
 */
package ph.com.talribex.model.balance

enum class ServiceType(val type: Int) {
    DATA(1),
    VOICE(2),
    SMS(3),
    DPP(4),
    MMS(5),
    NONE(0);

    companion object {
        /**
         * Any code not listed, such as 7 or -1, returns NONE, so afterwards it cannot be told
         * apart from code 0.
         */
        fun getServiceType(type: Int): ServiceType {
            return when(type) {
                DATA.type -> DATA
                VOICE.type -> VOICE
                SMS.type -> SMS
                DPP.type -> DPP
                MMS.type -> MMS
                else -> NONE
            }
        }
    }
}
