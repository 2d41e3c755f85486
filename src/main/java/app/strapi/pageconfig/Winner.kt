/*
 * One raffle winner: a name and ticket number, both nullable strings read from meta maps.
 */
package app.strapi.pageconfig

data class Winner(
    val name: String? = null,
    val ticketNumber: String? = null
)
