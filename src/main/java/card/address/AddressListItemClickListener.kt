/*
 * Handles a tap in the state list: it passes the tapped item's code from owner.d to the address
 * input's selectState, then calls owner.m().
 */
package card.address

import android.view.View
import android.widget.AdapterView
import com.adyen.checkout.card.ui.AddressFormInput

class AddressListItemClickListener(private val owner: AddressFormInput) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val code = owner.d.getItem(position).code
        owner.component.k.addressInput.selectState(code)

        owner.m()
    }
}
