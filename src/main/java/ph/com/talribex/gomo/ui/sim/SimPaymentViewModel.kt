/*
 * Provides an empty ViewModel with no state or methods of its own.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.lifecycle.ViewModel

class SimPaymentViewModel : ViewModel()
