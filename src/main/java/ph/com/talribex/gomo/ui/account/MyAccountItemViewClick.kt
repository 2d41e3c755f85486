/*
 * Runs the click listener of one sub-item of the item, picked by its index in the sub-items list.
 */
package ph.com.talribex.gomo.ui.account

class MyAccountItemViewClick(private val item: MyAccountItem,
                             private val index: Int): () -> Unit {
    override fun invoke() {
        item.subItems[index].onClickListener.invoke()
    }
}
