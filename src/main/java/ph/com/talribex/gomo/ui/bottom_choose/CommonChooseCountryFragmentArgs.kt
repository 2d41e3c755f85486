/*
 * Carries the one navigation argument, a nullable country string, to the country chooser and
 * rebuilds it from a Bundle or SavedStateHandle. Both writers store the value under the key
 * "selectedCountry", and both readers look up that same key, so a value written by toBundle and
 * read by fromBundle gives back an equal instance.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommonChooseCountryFragmentArgs(
    val selectedCountry: String?
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedCountry", this.selectedCountry)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["selectedCountry"] = this.selectedCountry
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonChooseCountryFragmentArgs {
            bundle.classLoader = CommonChooseCountryFragmentArgs::class.java.classLoader
            val __selectedCountry : String?
            if (bundle.containsKey("selectedCountry")) {
                __selectedCountry = bundle.getString("selectedCountry")
            } else {
                throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            }
            return CommonChooseCountryFragmentArgs(__selectedCountry)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommonChooseCountryFragmentArgs {
            val __selectedCountry : String?
            if (savedStateHandle.contains("selectedCountry")) {
                __selectedCountry = savedStateHandle["selectedCountry"]
            } else {
                throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            }
            return CommonChooseCountryFragmentArgs(__selectedCountry)
        }
    }
}
