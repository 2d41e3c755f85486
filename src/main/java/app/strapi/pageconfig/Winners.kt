/*
 * One prize with its image and winners; only prizeImage can be reassigned after construction.
 */
package app.strapi.pageconfig

data class Winners(
    val prizeName: String? = null,
    var prizeImage: String? = null,
    val winnerList: MutableList<Winner>? = null
    )
