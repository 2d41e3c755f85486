/*
 * Models an entered address with contact fields, checks its required fields, and joins its parts
 * into one comma-separated line. The toSeparate extension appends a separator only to non-empty
 * strings, so toFormatAddress skips blank parts without leaving doubled commas.
 */
package ph.com.talribex.model.preference

/**
 * Returns an empty string for empty input, otherwise the string followed by symbol; for example
 * "Makati".toSeparate(", ") gives "Makati, ".
 */
fun String.toSeparate(symbol: String): String {
    return if (length == 0) {
        ""
    } else {
        this + symbol
    }
}

data class InputAddress(val firstName: String,
                        val lastName: String,
                        val buildingName: String,
                        val streetNo: String,
                        val village: String,
                        val province: Province,
                        val city: City,
                        val barangay: Barangay,
                        val area: String,
                        val email: String,
                        val phoneNumber: String) {

    /**
     * Building name, village and phone number are not checked here, so they may be empty.
     */
    fun isValid(): Boolean {
        return firstName.isNotEmpty() &&
                lastName.isNotEmpty() &&
                streetNo.isNotEmpty() &&
                province.isValid() &&
                city.isValid() &&
                barangay.isValid() &&
                area.isNotEmpty() &&
                email.isNotEmpty()
    }

    fun toFormatAddress(): String {
        // Joins building and street with a space when both are present, else uses whichever is
        // non-empty, else empty; for example "Tower" with "" gives "Tower".
        val streetName = if (buildingName.isNotEmpty() && streetNo.isNotEmpty()) {
            "$buildingName $streetNo"
        } else {
            val finalBuildName = if (buildingName.isNotEmpty()) {
                buildingName
            } else {
                ""
            }
            var finalStreetNo = finalBuildName
            finalStreetNo = if (streetNo.isNotEmpty()) {
                streetNo
            } else {
                finalStreetNo
            }
            finalStreetNo
        }
        return streetName.toSeparate(", ") +
                village.toSeparate(", ") +
                barangay.name.toSeparate(", ") +
                city.name.toSeparate(", ") +
                province.name.toSeparate("")
    }
}
