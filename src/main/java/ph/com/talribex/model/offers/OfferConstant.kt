package ph.com.talribex.model.offers

/**
 * True for a DAC, DATA_OFFER or PRILADEX root whose provision offer is in the roaming region.
 */
fun RootType.isRoaming(): Boolean {
    return this.isDacRoaming() || this.isDataRoaming() || this.isPriladexRoaming()
}

fun RootType.isDataRoaming(): Boolean {
    return this is RootType.DATA_OFFER && this.offerType is NewOfferType.PROVISION_OFFER && this.offerType.regionType == RegionType.ROAMING
}

fun RootType.isDacRoaming(): Boolean {
    return this is RootType.DAC && this.offerType is NewOfferType.PROVISION_OFFER && this.offerType.regionType == RegionType.ROAMING
}

fun RootType.isPriladexRoaming(): Boolean {
    return this is RootType.PRILADEX && this.offerType is NewOfferType.PROVISION_OFFER && this.offerType.regionType == RegionType.ROAMING
}

/**
 * Only DAC and PRILADEX roots can count as content. DATA_OFFER roots always give false.
 */
fun RootType.isContent(): Boolean {
    return this.isDacContent() || this.isPriladexContent()
}

fun RootType.isDacContent(): Boolean {
    return this is RootType.DAC && this.offerType is NewOfferType.CONTENT_OFFER
}

fun RootType.isPriladexContent(): Boolean {
    return this is RootType.PRILADEX && this.offerType is NewOfferType.CONTENT_OFFER
}
