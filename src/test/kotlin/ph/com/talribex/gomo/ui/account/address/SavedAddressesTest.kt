/*
 * Adds and deletes a delivery address through the UI of a signed-in app, then checks both the
 * server and the list. The four named fields are typed by index, and the phone field is taken as
 * the last one. The province, city and barangay pickers are each opened by their label and
 * answered by tapping an item.
 */
package ph.com.talribex.gomo.ui.account.address

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.fieldCount
import ph.com.talribex.gomo.ui.account.frame
import ph.com.talribex.gomo.ui.account.openAccountTab
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.account.tapBox
import ph.com.talribex.gomo.ui.home.SignedInHost

/** Saved delivery addresses from the account tab: the form with its pickers adds an address, which is listed; deleting it empties the list. */
@RunWith(RobolectricTestRunner::class)
class SavedAddressesTest {

    @Test
    fun addAnAddressThroughTheFormThenDeleteIt() = SignedInHost().use { s ->
        s.host.openAccountTab()
        s.host.tap("My Account")
        s.host.tap("Saved Addresses")
        s.host.tap("Add a new address")
        listOf("Juan", "Cruz", "12F", "1 Ayala Ave").forEachIndexed { i, text -> s.host.type(i, text) }
        // The phone number goes into the last field found, whatever the field count is.
        s.host.type(s.host.fieldCount() - 1, "9170000003")
        s.host.tap("Province*")
        s.host.tap("Metro Manila")
        s.host.tap("City*")
        s.host.tap("Makati")
        s.host.tap("Barangay*")
        s.host.tap("Poblacion")
        s.host.tapBox(0) // default
        s.host.tapBox(1) // the agreement
        s.host.tap("Save")
        s.host.idle(2000)

        // The save is checked on the server first, through the account's authorised post, and only
        // then on screen.
        val saved = s.account.post("/api/v3/user/get_addresses", "{}").toString()
        assertTrue(saved, saved.contains("1 Ayala Ave"))
        assertEquals(s.host.texts().toString(), R.id.savedAddressFragment, s.host.destination)
        // The list is drawn once so that its rows are laid out before their texts are read.
        s.host.frame()
        assertTrue(s.host.texts().toString(), "Juan Cruz" in s.host.texts())
        s.host.tap("Edit")
        s.host.tap("Delete")
        s.host.tap("Confirm")
        s.host.idle(2000)
        assertTrue(s.host.texts().toString(), "Oops, no addresses saved yet" in s.host.texts())
    }
}
