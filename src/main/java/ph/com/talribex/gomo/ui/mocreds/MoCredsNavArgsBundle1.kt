/*
 * Lazily supplies the fragment's arguments Bundle, throwing IllegalStateException that names the
 * fragment when none were set.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.os.Bundle
import androidx.fragment.app.Fragment

class MoCredsNavArgsBundle1(val fragment: Fragment) :
    Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
