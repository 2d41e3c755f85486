/*
 * Boolean screen options with defaults. Because it is Serializable, an instance can be passed as a
 * Bundle or Intent extra.
 */
package ph.com.talribex.gomo.ui.scr

import java.io.Serializable

data class SCRUIInfo(
    val enableBack : Boolean = true,
    val enableChangeEmail : Boolean = true,
    val enableChangePin : Boolean = true,
    val getDefaultAddress : Boolean = false,
    val needCheck : Boolean = true,
    val enableLaterFinish : Boolean = false
    ) : Serializable
