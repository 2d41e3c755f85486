package app.net

import android.os.Binder
import android.util.Log
import b5.d_2
import com.adyen.checkout.card.AddressInputModel
import com.adyen.checkout.card.AddressOutputData
import com.adyen.checkout.card.R
import com.adyen.checkout.components.ui.FieldState
import com.adyen.checkout.components.ui.Validation
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import okhttp3.internal.parseHexDigit
import okio.Buffer
import app.data2.a4_2
import app.data2.e_2
import app.data2.g
import app.data2.h5_2
import app.data2.h_2
import app.data2.i_2
import app.data2.p_2
import app.data2.rb_2
import app.data2.y4_2
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.model.user.response.CacheUser
import app.analytics.r1_2

class NetUtils: d_2, r1_2<Any?> {
    override fun e(): Any? = rb_2.b.e().h()

    fun isLoggable(level: Int): Boolean =
        Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)

    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    fun logDebug(message: String?) {
        if (isLoggable(Log.DEBUG))
            Log.d("FirebaseCrashlytics", message, null)
    }

    fun logVerbose(message: String?) {
        if (isLoggable(Log.VERBOSE))
            Log.v("FirebaseCrashlytics", message, null)
    }

    fun logWarning(message: String?, throwable: Throwable?) {
        if (isLoggable(Log.WARN))
            Log.w("FirebaseCrashlytics", message, throwable)
    }

    companion object {

        var sharedState: s5.a_2? = null
        val INSTANCE = NetUtils()
        val SECONDARY_INSTANCE = NetUtils()
        val TERTIARY_INSTANCE = NetUtils()


        /**
         * Parses the IPv6 address in [host] between [pos] and [limit], or returns null if it is not valid.
         */
        fun parseIpv6Address(host: String, pos: Int, limit: Int): InetAddress? {
            var start = pos
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1

            while (start < limit) {
                if (b == address.size) {
                    return null // Too many address chunks.
                }

                // Read a delimiter.
                if (start + 2 <= limit && host.startsWith(
                        "::",
                        start
                    )
                ) {
                    // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                    if (compress != -1) {
                        return null // Multiple compressions "::".
                    }
                    start += 2
                    // Writes nothing but leaves one zero group behind "::" in the address.
                    // compress marks the byte offset after that group, where the later bytes are
                    // moved from.
                    b += 2
                    compress = b
                    if (start == limit) {
                        break
                    }
                } else if (b != 0) {
                    // Group separator ":" delimiter.
                    if (host.startsWith(":", start)) {
                        start++
                    } else if (host.startsWith(".", start)) {
                        // If we see a '.', the last group was the start of an embedded IPv4 address:
                        // read it again from its offset as four decimal components.
                        val componentLimit = b - 2
                        var componentIndex = componentLimit
                        var index = groupOffset
                        while (index < limit) {
                            // An IPv4 part with too few hex groups before it would overflow the 16
                            // bytes.
                            if (componentIndex == address.size) {
                                return null
                            }

                            // If we are not at the beginning, we must be starting a new IPv4 component.
                            if (componentIndex != componentLimit) {
                                if (host[index] != '.') {
                                    return null
                                }
                                index++
                            }

                            // Read in an IPv4 component expressed as up to 3 decimal digits.
                            var componentValue = 0
                            val octetStart = index
                            while (index < limit) {
                                val c = host[index]
                                if (c < '0' || c > '9') {
                                    break
                                }
                                // Reject leading zeros.
                                if (componentValue == 0 && octetStart != index) {
                                    return null
                                }
                                componentValue = componentValue * 10 + c.code - '0'.code
                                if (componentValue > 255) {
                                    return null
                                }
                                index++
                            }
                            if (index - octetStart == 0) {
                                return null
                            }

                            address[componentIndex++] = componentValue.toByte()
                        }
                        // Exactly four components are required. For example, "::1.2.3" is
                        // rejected.
                        if (componentIndex != componentLimit + 4) {
                            return null
                        }
                        // Four IPv4 bytes were written starting at b-2, so the end moves by two
                        // past b; the break makes an embedded IPv4 address legal only as the last
                        // part.
                        b += 2
                        break
                    } else {
                        return null // Wrong delimiter.
                    }
                }

                // Read a group, one to four hex digits.
                groupOffset = start
                var value = 0
                while (start < limit) {
                    // A -1 result ends the group at the first non-hex character.
                    val hexDigit = host[start].parseHexDigit()
                    if (hexDigit == -1) {
                        break
                    }
                    value = (value shl 4) + hexDigit
                    start++
                }
                val groupLength = start - groupOffset
                // At most four digits are accepted, so value fits in 16 bits. Longer groups are
                // rejected even if value overflowed while reading.
                if (groupLength == 0 || groupLength > 4) {
                    return null // Group is the wrong size.
                }

                // We've successfully read a group. Assign its value to our byte array.
                address[b++] = (value.ushr(8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            // All done. If compression happened, we need to move bytes to the right place in the
            // address. Here's a sample:
            //
            //      input: "1111:2222:3333::7777:8888"
            //     before: { 11, 11, 22, 22, 33, 33, 00, 00, 77, 77, 88, 88, 00, 00, 00, 00 }
            //   compress: 8
            //          b: 12
            //      after: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 77, 77, 88, 88 }
            //
            if (b != address.size) {
                if (compress == -1) {
                    return null // Address didn't have compression or enough groups.
                }
                val bytesAfterCompression = b - compress
                System.arraycopy(
                    address, compress, address, address.size - bytesAfterCompression,
                    bytesAfterCompression
                )
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }
            // For a 16-byte IPv4-mapped address, getByAddress returns a 4-byte Inet4Address, which
            // canonicalizeHost relies on.
            return InetAddress.getByAddress(address)
        }

        /** Builds an address output in which every field of [addressInputModel] is valid. */
        fun makeValidAddressOutput(addressInputModel: AddressInputModel): AddressOutputData {
            // No field is checked; all seven share the same valid state.
            val valid = Validation.Valid
            return AddressOutputData(
                FieldState(addressInputModel.postalCode, valid),
                FieldState(addressInputModel.street, valid),
                FieldState(addressInputModel.stateOrProvince, valid),
                FieldState(addressInputModel.houseNumberOrName, valid),
                FieldState(addressInputModel.apartmentSuite, valid),
                FieldState(addressInputModel.city, valid),
                FieldState(addressInputModel.country, valid)
            )
        }

        /** Returns the field state of [value]; an empty value is invalid only when [isRequired]. */
        fun validateAddressField(value: String, isRequired: Boolean): FieldState<String> {
            // Only emptiness is checked, so a whitespace-only value counts as filled.
            return if (value.isEmpty() && isRequired) {
                FieldState(value, Validation.Invalid(R.string.checkout_address_form_field_not_valid))
            } else {
                FieldState(value, Validation.Valid)
            }
        }

        fun toUser(cacheUser: CacheUser): User? {
            // A null userId gives null. A null verified becomes false.
            return if (cacheUser.userId != null) User(
                cacheUser.userId ?: "",
                cacheUser.verified ?: false,
                cacheUser.email,
                cacheUser.firstName,
                cacheUser.lastName,
                cacheUser.nickName,
                cacheUser.nationality,
                cacheUser.gender,
                cacheUser.birthday,
                cacheUser.accountId,
                cacheUser.subscriberId,
                cacheUser.msisdn,
                cacheUser.isScrCompleted
            ) else null
        }

        fun checkArgument(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
            // require throws IllegalArgumentException, and the message is formatted only when
            // expression is false.
            require(expression) { String.format(errorMessageTemplate, *errorMessageArgs) }
        }

        /** Maps a zero-based ordinal to its one-based value, falling back to 1. */
        fun valueForOrdinal(ordinal: Int): Int {
            // 0 maps to 1, 1 to 2 and 2 to 3. Any other ordinal, including negative ones, also
            // gives 1.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        /**
         * Calls [source]; if it throws a [SecurityException], calls it again with the
         * calling identity cleared.
         */
        fun <T> callWithClearedIdentity(source: h5_2<T>): T {
            return try {
                source.e()
            } catch (e: SecurityException) {
                // The retry runs under this process's own identity. finally restores the caller's
                // identity even when the retry throws, and a second SecurityException propagates.
                Binder.clearCallingIdentity().let {
                    try {
                        source.e()
                    } finally {
                        Binder.restoreCallingIdentity(it)
                    }
                }
            }
        }

        fun filterArray(thisArg: e_2, env: a4_2, predicate: i_2, discardIfPredicateIs: Boolean?, returnIfPredicateIs: Boolean?): e_2 {
            val arr = e_2()
            val keys: i_2 = predicate

            thisArg.q().forEach { i ->
                val ii = i as Int
                if (thisArg.u(ii)) {
                    // The predicate gets the element, the index as a double and the source array.
                    val result = keys.f(env, Arrays.asList<p_2>(thisArg.o(ii), h_2(ii.toDouble()), thisArg))
                    // Stops at the first matching result and returns only what was collected
                    // before it. Later elements are not visited.
                    if (result.j() == discardIfPredicateIs) return arr
                    // When returnIfPredicateIs is null, every visited result is passed to arr.t.
                    if (returnIfPredicateIs == null || result.j() == returnIfPredicateIs) {
                        // Keeps the original index ii and does not compact it.
                        arr.t(ii, result)
                    }
                }
            }
            return arr
        }

        /**
         * Reduces [array] with the callback in [args], from the start when [fromStart] is true,
         * otherwise from the end. [args] holds the callback and an optional initial value.
         */
        fun reduce(array: e_2, env: a4_2, args: List<*>, fromStart: Boolean): p_2 {
            y4_2.i("reduce", 1, args)
            y4_2.j("reduce", 2, args)
            // Throws ClassCastException when args is a List other than ArrayList.
            val argList = args as ArrayList<*>
            val callback = env.b(argList[0] as p_2)
            if (callback !is i_2) {
                throw IllegalArgumentException("Callback should be a method")
            }
            val initialValue: p_2?
            if (argList.size == 2) {
                initialValue = env.b(argList[1] as p_2)
                if (initialValue is g) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // Only reached with no initial value, so an empty array would leave nothing to
                // seed the accumulator.
                if (array.n() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                initialValue = null
            }
            val size = array.n()
            // If size is 4 and the reduce goes backward, index starts at 3, end is 0 and step is
            // -1.
            var index = if (fromStart) 0 else size - 1
            val end = if (fromStart) size - 1 else 0
            val step = if (fromStart) 1 else -1
            var accumulator: p_2
            // With no initial value, the first element in travel order seeds the accumulator and
            // is not passed to the callback.
            if (initialValue == null) {
                accumulator = array.o(index)
                index += step
            } else {
                accumulator = initialValue
            }
            // True while index has not passed end in the direction of travel. If size is 3 and the
            // reduce goes forward from a seed, index runs 1, 2 and stops at 3 because (2-3)*1 < 0.
            while ((end - index) * step >= 0) {
                if (array.u(index)) {
                    // The callback gets the accumulator, the element, the index as a double and
                    // the array, in that order.
                    accumulator = callback.f(env, Arrays.asList<p_2>(accumulator, array.o(index), h_2(index.toDouble()), array))
                    if (accumulator is g) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                index += step
            }
            return accumulator
        }

        /** Returns the index of the first unescaped ']' from [pos], -1 on an unescaped '[', or the input length. */
        fun findDomainLiteralEnd(input: CharSequence, pos: Int): Int {
            var endIndex = pos
            val limit = input.length
            while (endIndex < limit) {
                val c = input[endIndex]
                when (c) {
                    '\\' -> {
                        // Skip the escaped character.
                        if (f0.b.h(input, endIndex + 1)) {
                            endIndex++
                        }
                    }
                    '[' ->
                        // Unescaped '[' is not allowed here.
                        return -1
                    ']' ->
                        // Unescaped closing bracket.
                        return endIndex
                    else -> Unit
                }
                endIndex++
            }
            // A missing ']' returns the input length, not -1, so callers must check whether a ']'
            // is actually there.
            return input.length
        }

        fun canonicalizeHost(host: String): String? {
            // Any ':' sends the host to IPv6 parsing. Surrounding brackets are stripped before
            // parsing.
            return if (host.contains(":")) {
                // This is an IPv6 address.
                val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6Address(host, 1, host.length - 1)
                } else {
                    parseIpv6Address(host, 0, host.length)
                }) ?: return null
                val address = inetAddress.address
                if (address.size == 16) {
                    return addressToString(address)
                }
                if (address.size == 4) {
                    return inetAddress.hostAddress // An IPv4-mapped address.
                }
                throw AssertionError("Invalid IPv6 address: '$host'")
            } else {
                try {
                    // IDN.toASCII throws IllegalArgumentException on invalid input, which is
                    // caught below. Locale.US keeps lowercasing the same under any default locale,
                    // for example with the Turkish dotless i.
                    val result = IDN.toASCII(host).lowercase(Locale.US)
                    if (result.isEmpty()) return null

                    // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                    if (result.any { c ->
                            c <= '\u001F' ||
                            c >= '\u007F' ||
                            c in " #%/:?@[\\]"
                        }) {
                        return null
                    }
                    return result
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
        }

        /** Returns the string for this IPv6 address. This is also known as the "canonical address".   */
        private fun addressToString(address: ByteArray): String {
            // Find the longest run of 0s in the address. If there's a tie, pick the first one.
            var longestRunOffset = -1
            var longestRunLength = 0
            var i = 0
            while (i < address.size) {
                val currentRunOffset = i
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }

                val currentRunLength = i - currentRunOffset
                // Only runs of two or more zero groups (4 bytes) are elided, so a single zero
                // group prints as "0". The strict '>' keeps the first run on a tie.
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                // Skips the group that ended the run, which is known to be non-zero, or steps past
                // a run of length zero.
                i += 2
            }

            // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes may be elided.
            val result = Buffer()
            i = 0
            while (i < address.size) {
                if (i == longestRunOffset) {
                    // The group before the run wrote no trailing ':', so this ':' and the next
                    // group's leading ':' form "::". For example, 2001:db8:0:0:0:0:0:1 becomes
                    // "2001:db8::1".
                    result.writeByte(':'.code)
                    i += longestRunLength
                    // A run that reaches the end has no following group to supply the second ':',
                    // so it is added here, giving "1::" and not "1:".
                    if (i == 16) result.writeByte(':'.code)
                } else {
                    if (i > 0) result.writeByte(':'.code)
                    val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                    result.writeHexadecimalUnsignedLong(group.toLong())
                    i += 2
                }
            }
            return result.readUtf8()
        }

        /**
         * Returns the index of the first unescaped [c] from [pos], -1 if an unescaped '(' comes first
         * while looking for ')', or the input length if none is found.
         */
        fun indexOfUnescaped(input: CharSequence, pos: Int, c: Char): Int {
            var index = pos;
            while (index < input.length) {
                val current = input[index]
                when {
                    current == '\\' && f0.b.h(input, index + 1) ->
                        // Skip the escaped character.
                        index++
                    current == c ->
                        // Unescaped closing char.
                        return index
                    // '(' aborts the search only when looking for ')'. For other targets it is an
                    // ordinary character.
                    c == ')' && current == '(' ->
                        // Unescaped '(' found before unescaped ')'.
                        return -1
                }
                index++
            }
            return input.length
        }

        /** Returns the end of the token starting at [pos], or -1 if there is no valid token there. */
        fun skipToken(input: CharSequence, pos: Int): Int {
            val limit = input.length
            var index = pos;

            if (index >= limit) return -1 // Nothing left to read.

            val firstChar = input[index]
            if (firstChar == '<') {
                // Token enclosed in angle brackets.
                var p = index + 1
                while (p < input.length) {
                    when (input[p]) {
                        '\\' -> {
                            // Skip the escaped character.
                            if (f0.b.h(input, p + 1)) {
                                p++
                            }
                        }
                        '\n', '<' ->
                            // Unescaped line feed or '<' before '>'.
                            return -1
                        '>' ->
                            // Closing bracket found.
                            return p + 1
                    }
                    p++
                }
                // We didn't find the closing bracket.
                return -1
            } else {
                // Token without brackets; parentheses must be balanced.
                var parenDepth = 0
                while (index < input.length) {
                    val c = input[index]
                    when {
                        // NUL ends the token just as a space does.
                        c == '\u0000' ||
                        c == ' ' ->
                            // Whitespace ends the token; an empty token is invalid.
                            return if (index == pos) -1 else index
                        c == '\\' -> {
                            // Skip the escaped character.
                            if (f0.b.h(input, index + 1)) index++
                        }
                        c == '(' -> {
                            // Nested parenthesis start.
                            if (++parenDepth > 32) return -1
                        }
                        c == ')' ->
                            // Unbalanced ')' ends the token.
                            if (parenDepth != 0) parenDepth-- else return index
                        Character.isISOControl(c) ->
                            // Unescaped control character ends the token.
                            return if (index == pos) -1 else index
                    }
                    index++
                }
            }

            // Running out of input ends an unbracketed token. Empty input was already rejected
            // above.
            return input.length
        }
    }

}
