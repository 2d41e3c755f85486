/*
 * Supplies the header text, step number and four step icons for a four-stage account flow, with
 * one preset per stage for creating and one for editing. Each nested data class extends
 * SCRStepResource through its no-argument constructor and overrides only what differs. Any icon a
 * preset leaves alone keeps the base default "normal" drawable. At step N, icons 1 through N are
 * the "active" drawables and the rest stay normal; the Create and Edit presets of a stage differ
 * only in title.
 */
package ph.com.talribex.gomo.ui.scr.resource

import androidx.annotation.DrawableRes
import ph.com.talribex.gomo.R

/**
 * Every parameter has a default so subclasses can call the no-argument constructor; reading
 * iconStep3 on CreateHomeAddress, for example, yields ic_scr_camera_normal from here, because that
 * subclass does not override it.
 */
open class SCRStepResource (

    open val title: String = "",
    open val stepLeft: String = "",
    open val stepRight: String = "",
    open val step: Int = 0,
    @DrawableRes open val iconStep1: Int = R.drawable.ic_scr_id_normal,
    @DrawableRes open val iconStep2: Int = R.drawable.ic_scr_address_normal,
    @DrawableRes open val iconStep3: Int = R.drawable.ic_scr_camera_normal,
    @DrawableRes open val iconStep4: Int = R.drawable.ic_scr_review_normal
) {

    /**
     * Step 1 marks only iconStep1 active. The generated equals, hashCode and copy cover just these
     * five overridden properties, so the inherited icons cannot be changed through copy.
     */
    data class CreatePersonalInfo(
        override val title: String = "Create an Account",
        override val stepLeft: String = "Step 1",
        override val stepRight: String = "Personal Info",
        override val step: Int = 1,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active
    ) : SCRStepResource()

    /**
     * Matches CreatePersonalInfo in every value except title.
     */
    data class EditPersonalInfo(
        override val title: String = "Edit Profile",
        override val stepLeft: String = "Step 1",
        override val stepRight: String = "Personal Info",
        override val step: Int = 1,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active
    ) : SCRStepResource()

    /**
     * Step 2 marks the first two icons active; iconStep3 and iconStep4 fall back to the base
     * normal drawables.
     */
    data class CreateHomeAddress(
        override val title: String = "Create an Account",
        override val stepLeft: String = "Step 2",
        override val stepRight: String = "Address",
        override val step: Int = 2,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active,
        @DrawableRes override val iconStep2: Int = R.drawable.ic_scr_address_active
    ) : SCRStepResource()

    data class EditHomeAddress(
        override val title: String = "Edit Profile",
        override val stepLeft: String = "Step 2",
        override val stepRight: String = "Address",
        override val step: Int = 2,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active,
        @DrawableRes override val iconStep2: Int = R.drawable.ic_scr_address_active
    ) : SCRStepResource()

    /**
     * Step 3 marks three icons active, leaving only iconStep4 at ic_scr_review_normal.
     */
    data class CreateIDUpload(
        override val title: String = "Create an Account",
        override val stepLeft: String = "Step 3",
        override val stepRight: String = "ID Upload",
        override val step: Int = 3,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active,
        @DrawableRes override val iconStep2: Int = R.drawable.ic_scr_address_active,
        @DrawableRes override val iconStep3: Int = R.drawable.ic_scr_camera_active
    ) : SCRStepResource()

    data class EditIDUpload(
        override val title: String = "Edit Profile",
        override val stepLeft: String = "Step 3",
        override val stepRight: String = "ID Upload",
        override val step: Int = 3,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active,
        @DrawableRes override val iconStep2: Int = R.drawable.ic_scr_address_active,
        @DrawableRes override val iconStep3: Int = R.drawable.ic_scr_camera_active
    ) : SCRStepResource()

    /**
     * Step 4 overrides all four icons with active drawables, so nothing here falls back to the
     * base defaults.
     */
    data class CreateReview(
        override val title: String = "Create an Account",
        override val stepLeft: String = "Step 4",
        override val stepRight: String = "Review",
        override val step: Int = 4,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active,
        @DrawableRes override val iconStep2: Int = R.drawable.ic_scr_address_active,
        @DrawableRes override val iconStep3: Int = R.drawable.ic_scr_camera_active,
        @DrawableRes override val iconStep4: Int = R.drawable.ic_scr_review_active
    ) : SCRStepResource()

    /**
     * The edit counterpart of CreateReview, differing only in title.
     */
    data class EditReview(
        override val title: String = "Edit Profile",
        override val stepLeft: String = "Step 4",
        override val stepRight: String = "Review",
        override val step: Int = 4,
        @DrawableRes override val iconStep1: Int = R.drawable.ic_scr_id_active,
        @DrawableRes override val iconStep2: Int = R.drawable.ic_scr_address_active,
        @DrawableRes override val iconStep3: Int = R.drawable.ic_scr_camera_active,
        @DrawableRes override val iconStep4: Int = R.drawable.ic_scr_review_active
    ) : SCRStepResource()
}
