package ph.com.talribex.gomo.ui.components

// Forwards the second button's click to the given callback.
internal class ErrorScreenSecondButtonClick(
    private val onSecondBtnClick: () -> Unit,
): () -> Unit {
    /**
     * Holds no state; each click calls the wrapped callback once.
     */
    override fun invoke() {
        onSecondBtnClick.invoke()
    }
}
