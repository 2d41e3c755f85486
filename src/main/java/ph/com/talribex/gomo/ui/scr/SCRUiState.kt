/*
 * Models a form flow as a chain of steps: next() moves from personal info to home address, ID
 * upload and review, previous() moves back one step, and each step passes its isEdit flag on
 * unchanged.
 */
package ph.com.talribex.gomo.ui.scr

sealed interface SCRUiState {
    val isEdit: Boolean

    operator fun next(): SCRUiState

    fun previous(): SCRUiState

    /**
     * None is a fixed point, since next() and previous() both return itself.
     */
    object None : SCRUiState {
        override val isEdit: Boolean
            get() = false

        override operator fun next() = this

        override fun previous(): None = this
    }

    data class PersonalInfoStep(
        override val isEdit: Boolean,
    ) : SCRUiState {
        override fun next() = HomeAddressStep(isEdit)

        override fun previous() = None
    }

    data class HomeAddressStep(
        override val isEdit: Boolean,
    ) : SCRUiState {
        override operator fun next() = IDUploadStep(isEdit)

        override fun previous() = PersonalInfoStep(isEdit)
    }

    data class IDUploadStep(
        override val isEdit: Boolean,
    ) : SCRUiState {
        override operator fun next() = ReviewStep(isEdit)

        override fun previous() = HomeAddressStep(isEdit)
    }

    data class ReviewStep(
        override val isEdit: Boolean,
    ) : SCRUiState {
        /**
         * Review is terminal: both directions drop to None, so going back from Review does not
         * reach IDUploadStep.
         */
        override operator fun next() = None

        override fun previous() = None
    }
}
