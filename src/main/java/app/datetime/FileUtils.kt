package app.datetime

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.compose.helpers.PathHelpers
import com.adyen.checkout.card.api.model.AddressItem
import com.adyen.checkout.card.ui.model.AddressListItem
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.giftcard.GiftCardComponentProvider
import com.adyen.checkout.giftcard.GiftCardConfiguration
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.TreeSet

class FileUtils : m8.o_2<Any>, w5.r1_2 {

    override fun e(): Any {
        // read for its side effect of initialising the holder class
        w5.t1_2.c
        return n5.na_2.b.e().w()
    }

    fun createGiftCardComponent(
        owner: SavedStateRegistryOwner,
        paymentMethod: PaymentMethod,
        configuration: Configuration
    ): com.adyen.checkout.components.PaymentComponent<*, *> {
        // Both casts throw ClassCastException unless configuration is a GiftCardConfiguration and
        // owner is also a ViewModelStoreOwner.
        val giftCardConfiguration = configuration as GiftCardConfiguration
        val viewModelStoreOwner = owner as ViewModelStoreOwner
        // The provider builds the library's saved-state factory (no default args, a new PublicKeyRepository);
        // ViewModelProvider returns the component already stored for this owner, so repeated calls
        // share one instance.
        return GiftCardComponentProvider().get(owner, viewModelStoreOwner, paymentMethod, giftCardConfiguration, null)
    }

    /**
     * Selects the item whose code equals [code] when there is one and [code] is not empty,
     * otherwise selects the first item.
     */
    fun selectAddressItem(list: List<AddressListItem>, code: String?): List<AddressListItem> {
        val containsCode = list.any { it.code == code }
        // A null or empty code selects the first item even when some item's code is also empty; an
        // empty list stays empty.
        return if (containsCode && !code.isNullOrEmpty()) {
            // Every matching item is selected, so duplicate codes select more than one.
            list.map { it.copy(selected = it.code == code) }
        } else {
            list.mapIndexed { index, item -> item.copy(selected = index == 0) }
        }
    }

    /**
     * A new empty TreeSet on each call; its elements must be mutually comparable.
     */
    override fun d(): Any = TreeSet<Any>()

    /**
     * Maps address items to unselected list items, using empty strings for missing values.
     */
    fun mapAddressItems(list: List<AddressItem>): List<AddressListItem> =
        list.map { AddressListItem(it.name ?: "", it.id ?: "", false) }

    companion object {

        /**
         * INSTANCE and SHARED are distinct objects; the class has no fields, so they behave alike.
         */
        @JvmField
        val INSTANCE = FileUtils()

        @JvmField
        val SHARED = FileUtils()

        @JvmStatic
        fun createTempImageFile(context: Context, type: String): File {
            // Second-level timestamp; createTempFile adds random characters, so two calls in the
            // same second still get distinct names.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val dir = getScrCacheDir(context)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val prefix = "image_"
            val suffix = ".jpg"

            // Matched case-insensitively; unknown types fall back to image_. Names look like
            // selfie_<timestamp>_<random>.jpg.
            val uploadType = when {
                type.equals("SELFIE", ignoreCase = true) -> "selfie_"
                type.equals("UPLOAD_ID", ignoreCase = true) -> "photoOfValidId_"
                type.equals("ADDRESS_PROOF", ignoreCase = true) -> "proofOfAddress_"
                type.equals("PASSPORT_UPLOAD", ignoreCase = true) -> "passport_"
                type.equals("DEPARTURE_TICKET", ignoreCase = true) -> "departureTicket_"
                type.equals("AEP", ignoreCase = true) -> "alienEmploymentPermit_"
                type.equals("SCHOOL_ID", ignoreCase = true) -> "schoolRegistrationOrSchoolId_"
                type.equals("ACRI_CARD", ignoreCase = true) -> "acriCard_"
                else -> prefix
            }

            return File.createTempFile(uploadType + timeStamp + "_", suffix, dir)
        }

        @JvmStatic
        fun getScrCacheDir(context: Context) = File(PathHelpers.concatStrings(context.cacheDir.path, "/scr"))

        @JvmStatic
        fun getFileUri(context: Context, file: File): Uri = FileProvider.getUriForFile(
            Objects.requireNonNull(context),
            "ph.com.talribex.gomo.provider",
            file
        )

        @JvmStatic
        fun deleteRecursively(context: Context, dir: File): Boolean {
            // Children go first because File.delete fails on a non-empty directory; the first
            // failure returns false and leaves the remaining entries.
            if (dir.isDirectory) {
                val files = dir.list()
                if (null != files) {
                    for (entry in files) {
                        val entryFile = File(dir, entry)
                        val isDeleted = deleteRecursively(context, entryFile)
                        if (!isDeleted) {
                            return false
                        }
                    }
                }
            }
            return dir.delete()
        }

        @JvmStatic
        fun openPlayStore(context: Context, applicationId: String) {
            // Falls back to the web listing when no app handles market:; if that also fails,
            // nothing happens. No NEW_TASK flag is set, so context should be an Activity.
            val goToMarket = Intent(Intent.ACTION_VIEW).setData(
                Uri.parse("market://details?id=$applicationId")
            )
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                try {
                    goToMarket.data = Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
                    context.startActivity(goToMarket)
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }

        @JvmStatic
        fun openUri(context: Context, uriString: String) {
            try {
                // Only ActivityNotFoundException is swallowed; other failures, such as a malformed
                // scheme handler refusing, still propagate.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
            } catch (e: ActivityNotFoundException) {
                // do nothing
            }
        }

        @JvmStatic
        fun shareText(context: Context, text: String) {
            try {
                // Sent without a chooser, so a default share target may open directly.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }
                context.startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                // do nothing
            }
        }
    }
}
