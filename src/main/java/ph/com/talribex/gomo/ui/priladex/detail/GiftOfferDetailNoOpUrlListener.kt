package ph.com.talribex.gomo.ui.priladex.detail

/** Default URL handler of the offer detail content; ignores the URL. */
internal object GiftOfferDetailNoOpUrlListener : (String) -> Unit {

  /**
   * Empty body, so any URL passed here is dropped and nothing opens.
   */
  override fun invoke(url: String) {}
}
