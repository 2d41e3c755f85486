/*
 * Wraps one of several service objects as a DataSource, tagging it with an integer kind that
 * depends on which constructor built it. Later calls cast the untyped source based on that kind.
 * load picks which service to call by kind. queryAll treats the source as a ProviderQuery and
 * copies the rows its resolver returns into a map.
 */
package app.data2

import androidx.collection.ArrayMap
import app.address2.AddressService
import app.calnetra.PriladexService
import app.prefs.PreferencesManager
import app.voucher2.VoucherRedeemService
import com.google.android.gms.wallet.wobs.CommonWalletObject
import java.util.HashMap

class CursorLoader : DataSource {
  /**
   * Set by the constructors: 0 ProviderQuery, 1 wallet object, 2 no source, 3 address, 4 Priladex,
   * 5 preferences, 6 voucher.
   */
  val kind: Int
  var source: Any?

  private constructor(kind: Int, source: Any?) {
    this.kind = kind
    this.source = source
  }

  constructor() : this(kind = 2, source = null)

  constructor(wallet: CommonWalletObject?) : this(kind = 1, source = wallet)

  constructor(preferencesManager: PreferencesManager) : this(5, preferencesManager)

  constructor(voucherRedeemService: VoucherRedeemService) : this(6, voucherRedeemService)

  constructor(priladexService: PriladexService) : this(4, priladexService)

  constructor(resolverCompat: ProviderQuery?) : this(kind = 0, source = resolverCompat)

  constructor(addressService: AddressService) : this(3, addressService)

  suspend fun load(): Any? {
    // Kind 4 fetches from the PriladexService, and every other kind reads through the
    // PreferencesManager.
    return when (kind) {
      4 -> (source as PriladexService).fetch()
      else -> (source as PreferencesManager).getPreferences().read()
    }
  }

  override fun queryAll(): Any? {
    val 源 = source as ProviderQuery
    // A null cursor gives an empty map, and so does a cursor with zero rows.
    val c = 源.resolver.query(源.uri, ProviderQuery.PROJECTION, null, null, null)
      ?: return emptyMap<Any, Any>()
    return try {
      when (val count = c.count) {
        0 -> emptyMap<Any, Any>()
        else -> {
          // Up to 256 rows go into a compact ArrayMap. Larger counts use a HashMap with load
          // factor 1, so 300 rows fit in capacity 512 without resizing.
          val data: MutableMap<String?, String?> = if (count <= 256) ArrayMap(count) else HashMap(count, 1f)
          while (c.moveToNext()) {
            // Column 0 is the key and column 1 the value, and a repeated key keeps the last row's
            // value.
            data[c.getString(0)] = c.getString(1)
          }
          data
        }
      }
    } finally {
      // The cursor is closed in finally, so it is released even if reading a row throws.
      c.close()
    }
  }
}
