package app.observers

import androidx.lifecycle.Observer
import com.adyen.checkout.dropin.ui.viewmodel.PreselectedStoredPaymentViewModel
import s1.k_2

class ComponentStateObserver(val viewModel: PreselectedStoredPaymentViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val stateHolder = value as o0.i_2
        val frag = viewModel.c.value
        e1.b.d(PreselectedStoredPaymentViewModel.g,
            "componentStateChanged - ".plus("componentState.isReady: ").plus(stateHolder.isReady).plus(" - ").plus("fragmentState: ").plus(frag))
        // The latest component state is stored on every emission, even when the fragment state
        // does not advance.
        viewModel.e = stateHolder
        // The state advances from k_2.a_2 to k_2.d_2 only once the component is ready and
        // viewModel.a is false; d_2 makes TaggedObserver request payments.
        if (!viewModel.a && stateHolder.isReady && frag is k_2.a_2) {
            val readyState = k_2.d_2(stateHolder)
            e1.b.d(PreselectedStoredPaymentViewModel.g,
                "componentStateChanged - ".plus("setting fragment state $readyState"))
            val mld = viewModel.c
            mld.setValue(readyState)
        }
    }
}
