/*
 * Each test reads JSON through a plain Moshi adapter for GetBalancesResponse. The tests then check
 * the parsed fields, the toBalanceBuckets conversion and the adapter's error text.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's Retrofit reads bodies with MoshiConverterFactory.create() (app/di/AppComponent.kt),
 * i.e. a plain Moshi.Builder().build() that finds the generated XxxJsonAdapter classes by name.
 */
class GetBalancesResponseJsonTest {
    private val adapter = Moshi.Builder().build().adapter(GetBalancesResponse::class.java)

    /**
     * trimMargin strips each line up to and including its |, and the line breaks that remain fall
     * between JSON tokens. The unknown key is skipped on read.
     */
    private val body = """{"wallets":{"primary":{"amount":"150.00"}},"buckets":{"b1":{"is_active":true,
        |"is_non_expiring":false,"will_recur":false,"amount_used":1.5,"amount_available":8.5,"amount_initial":10.0,
        |"service_type":1,"end_time":1700000000,"offer_id":"o1","offer_name":"Data 10GB","order_id":"ord1",
        |"base_order_id":"base1","start_time":1690000000,"name":"Data","type":2}},
        |"reserved_amounts":{"buckets":{"b1":0.5}},"unknown":[1]}""".trimMargin()

    @Test
    fun readsAndWritesABalancesBody() {
        // A plain Moshi cannot read Kotlin classes by reflection, so this checks that the
        // generated adapter was found.
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter(GetBalancesResponse)"))
        val response = adapter.fromJson(body)!!
        assertEquals("150.00", response.wallets?.primary?.amount)
        assertEquals(8.5, response.buckets?.get("b1")?.amount_available)

        val data = response.toBalanceBuckets().data!!.hasExpiryBalance!!.single()
        assertEquals(9.0, data.availableAmount)
        // The body's end_time of 1700000000 comes out as 1700000000000, which is the value
        // multiplied by 1000.
        assertEquals(1700000000000L, data.endTime)

        // The unknown key is dropped on the first read, so the JSON written back must read back
        // equal.
        assertEquals(response, adapter.fromJson(adapter.toJson(response)))
    }

    @Test
    fun noExpiryEndTimeIsReadAsNoEndTime() {
        // Only end_time holds 1700000000 (start_time is 1690000000), so the replace changes that
        // field alone.
        val response = adapter.fromJson(body.replace("1700000000", Long.MAX_VALUE.toString()))!!
        assertNull(response.toBalanceBuckets().data!!.hasExpiryBalance!!.single().endTime)
    }

    @Test
    fun missingRequiredFieldIsReported() {
        val e = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"wallets":{"primary":{}}}""")
        }
        // The message names the missing JSON name and its path, in the form Moshi's generated
        // adapters report.
        assertEquals("Required value 'amount' missing at \$.wallets.primary", e.message)
    }
}
