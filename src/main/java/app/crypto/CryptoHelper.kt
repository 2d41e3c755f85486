package app.crypto

import app.analytics.r1_2
import app.analytics.t1_2
import app.data2.c6_2
import app.data2.d6_2
import app.data2.e6_2
import app.data2.na_2
import app.timer.t_2
import bb.x0_2
import bb.x_2
import bb.z0_2
import cc.r_2
import cc.w_2
import cc.y_2
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import gb.b
import ib.f_2
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject
import q1.s_2
import ub.e_2
import ub.h_2
import ub.i_2
import ub.j_2
import ub.k_2
import ub.m_2
import z6.c_2

object CryptoHelper : t_2, r1_2, c_2 {

  @JvmField
  var providerConfig: a6.c_2? = null

  /**
   * Picks an algorithm identifier and encoding from the key's concrete type; params is dropped in
   * the ac.b, xb.a_2 and wb.b branches.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun createPrivateKeyInfo(privateKey: lb.a_2?, params: x_2?): b {
    return if (privateKey is yb.a_2) {
      val encOID: hb.a_2 = bc.c_2.d(privateKey.b)
      val octets = privateKey.a()
      val privateKeyOcts = z0_2(octets)

      b(encOID, privateKeyOcts, params, null)
    } else if (privateKey is ac.b) {
      val encOID: h_2 = h_2(bc.c_2.e(privateKey.b))
      val algId: hb.a_2 = hb.a_2(e_2.d, encOID)
      val octets = privateKey.a()
      val privateKeyOcts = z0_2(octets)

      b(algId, privateKeyOcts, null, null)
    } else if (privateKey is xb.a_2) {
      val algId: hb.a_2 = hb.a_2(e_2.e)
      val shorts: ShortArray = privateKey.a()
      // Each short becomes two bytes, low byte first: 0x1234 is stored as 0x34, 0x12.
      val octets = ByteArray(2 * shorts.size)
      var iShort = 0
      while (iShort != shorts.size) {
        val v = shorts[iShort]
        octets[iShort * 2] = v.toByte()
        octets[iShort * 2 + 1] = (v.toInt() ushr 8).toByte()
        ++iShort
      }
      val privateKeyOcts = z0_2(octets)

      b(algId, privateKeyOcts, null, null)

    } else if (privateKey is vb.g) {
      // Both encodings start with the same leading value: 1 here, the key's b_3 in the next
      // branch.
      val out = g2.b.f()
      out.g(1)
      out.d(privateKey)

      val oct1 = out.c()
      val out2 = g2.b.f()
      out2.g(1)
      out2.d(privateKey.f())

      val oct2 = out2.c()

      val algId: hb.a_2 = hb.a_2(
        gb.a_2.f
      )

      val privateKeyOcts = z0_2(oct1)
      b(algId, privateKeyOcts, params, oct2)
    } else if (privateKey is vb.b) {
      val out = g2.b.f()
      out.g(privateKey.b_3)
      out.d(privateKey)

      val oct1 = out.c()
      val out2 = g2.b.f()

      out2.g(privateKey.b_3)

      var pub: vb.h_2?

      synchronized(privateKey) { pub = privateKey.d.get(0).f() }

      out2.d(pub)

      val oct2 = out2.c()

      val algId: hb.a_2 = hb.a_2(
        gb.a_2.f
      )

      val privateKeyOcts = z0_2(oct1)

      b(algId, privateKeyOcts, params, oct2)
    } else if (privateKey is w_2) {
      val algId: hb.a_2 = hb.a_2(
        e_2.f,
        i_2(
          privateKey.c.b,
          bc.c_2.g(privateKey.b)
        )
      )
      val keyEnc = privateKey.encoded
      val treeHeight = privateKey.c.b
      val indexSize = 4
      val index = y_2.a(keyEnc, indexSize).toInt()
      if (!y_2.g(treeHeight, index.toLong())) {
        throw IllegalArgumentException("index out of bounds")
      }
      // extracting extra BDS state
      val n = privateKey.c.g
      // Fields follow the index in fixed order, n bytes each; with n = 32 the trailing state
      // starts at byte 132.
      var position = indexSize
      val rootNode = y_2.f(keyEnc, position, n)
      position += n
      val secretSeed = y_2.f(keyEnc, position, n)
      position += n
      val publicSeed = y_2.f(keyEnc, position, n)
      position += n
      val secretKeyPRF = y_2.f(keyEnc, position, n)
      position += n
      val keyAndCounter = y_2.f(keyEnc, position, keyEnc.size - position)
      // Reported as IOException, like other unparseable keys.
      val bdsState: cc.a_2 = try {
        y_2.e(keyAndCounter, cc.a_2::class.java) as cc.a_2
      } catch (cnfe: ClassNotFoundException) {
        throw IOException("cannot parse BDS: " + cnfe.message)
      }

      // For height 10 this is 1023; a state counter equal to it selects the initial-state
      // constructor.
      val maxIndex = 1.shl(treeHeight).minus(1)
      val enc = if (bdsState.k != maxIndex) {
        // non-initial state
        m_2(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter, bdsState.k)
      } else {
        // initial state
        m_2(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter)
      }

      b(algId, enc, params, null)
    } else if (privateKey is r_2) {
      val algId: hb.a_2 = hb.a_2(
        e_2.g,
        j_2(
          privateKey.c.c,
          privateKey.c.d,
          bc.c_2.g(privateKey.b)
        )
      )
      val keyEnc = privateKey.encoded
      val n = privateKey.c.b.g
      val treeHeight = privateKey.c.c
      // Index width in whole bytes: height 20 needs 3, height 60 needs 8.
      val indexSize = (treeHeight + 7) / 8
      val index = y_2.a(keyEnc, indexSize).toInt().toLong()
      if (!y_2.g(treeHeight, index)) {
        throw IllegalArgumentException("index out of bounds")
      }
      // extracting extra XMSSMT state
      var position = indexSize
      val rootNode = y_2.f(keyEnc, position, n)
      position += n
      val secretSeed = y_2.f(keyEnc, position, n)
      position += n
      val publicSeed = y_2.f(keyEnc, position, n)
      position += n
      val secretKeyPRF = y_2.f(keyEnc, position, n)
      position += n
      val keyAndCounter = y_2.f(keyEnc, position, keyEnc.size - position)
      val bdsState: cc.b = try {
        y_2.e(keyAndCounter, cc.b::class.java) as cc.b
      } catch (cnfe: ClassNotFoundException) {
        throw IOException(
          "cannot parse BDSStateMap: " + cnfe.message
        )
      }

      // Shifted as Long so heights above 30 stay in range; height 20 gives 1048575.
      val maxIndex = 1L.shl(treeHeight).minus(1L)
      val enc = if (bdsState.b != maxIndex) {
        // non-initial state
        k_2(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter, bdsState.b)
      } else {
        // initial state
        k_2(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter)
      }

      b(algId, enc, params, null)
    } else if (privateKey is wb.b) {
      val parameters = privateKey.c
      val mtHeight = privateKey.d
      val mtLayers = privateKey.e
      val digest = privateKey.f
      val shake = privateKey.g
      val wotsPlus: ub.a_2 = ub.a_2(
        parameters,
        mtHeight,
        mtLayers,
        digest,
        shake,
        bc.c_2.a(privateKey.b)
      )
      val sigAlgId: hb.a_2 = hb.a_2(
        e_2.c
      )
      b(sigAlgId, wotsPlus, null, null)
    } else {
      // Unknown key types fail instead of producing a partial structure.
      throw IOException("key parameters not recognized")
    }
  }

  @JvmStatic
  fun digestAlgorithmId(algorithmName: String): hb.a_2 {
    // Names must match exactly, including case and hyphen; only SHA-1 gets a second parameter.
    return when (algorithmName) {
      "SHA-1" -> {
        hb.a_2(fb.a_2.a, x0_2.a)
      }

      "SHA-224" -> {
        hb.a_2(eb.a_2.d)
      }

      "SHA-256" -> {
        hb.a_2(eb.a_2.a)
      }

      "SHA-384" -> {
        hb.a_2(eb.a_2.b)
      }

      "SHA-512" -> {
        hb.a_2(eb.a_2.c)
      }

      else -> throw IllegalArgumentException("unrecognised digest algorithm: $algorithmName")
    }
  }

  @JvmStatic
  fun createDigest(digestAlgorithm: hb.a_2): f_2 {
    // Matches on the OID alone; each OID produced by digestAlgorithmId needs a case here.
    return when {
      digestAlgorithm.a_5.o(fb.a_2.a) -> {
        jb.e_2()
      }

      digestAlgorithm.a_5.o(eb.a_2.d) -> {
        jb.f_2()
      }

      digestAlgorithm.a_5.o(eb.a_2.a) -> {
        jb.g()
      }

      digestAlgorithm.a_5.o(eb.a_2.b) -> {
        jb.h_2()
      }

      digestAlgorithm.a_5.o(eb.a_2.c) -> {
        jb.j_2()
      }

      else -> throw IllegalArgumentException(
        "unrecognised OID in digest algorithm identifier: " + digestAlgorithm.a_5
      )
    }
  }

  /**
   * Collapses repeated runs of frames, as in deep recursion: a frame seen before marks a candidate
   * fragment reaching back to its last occurrence.
   */
  override fun a(array: Array<StackTraceElement>): Array<StackTraceElement> {
    val indexByKey: MutableMap<StackTraceElement, Int> = HashMap()
    var sequence = 1

    // new array where to copy only valid elements (without duplicates)
    val _array = array.copyOf()
    var j = 0

    var i = 0
    while (i < array.size) {
      val key = array[i]

      val index = indexByKey[key]

      var reused = false
      var length = 0
      if (index != null) {
        length = i - index

        // check fragment length - must be the same as one already met
        reused = array.size - i >= length
        if (reused) {
          for (k in 0..<length) {
            if (array[index + k] != array[i + k]) {
              reused = false
              break
            }
          }
        }
      }

      // Always the latest position, so the next fragment length is measured from here.
      indexByKey[key] = i
      if (reused) {
        // duplicate fragment - skip all repeats
        if (sequence < 10) {
          // copying up to 9 repeats of a fragment is tolerated
          System.arraycopy(array, i, _array, j, length)
          j += length
          ++sequence
        }
        // Skips the rest of the fragment; ++i below steps past its last frame. Repeats beyond the
        // limit are dropped entirely.
        i += length - 1
      } else {
        // no duplicates yet - copy and mark as seen
        _array[j++] = array[i]
        // Any fresh frame resets the count, so only consecutive repeats are limited.
        sequence = 1
      }
      ++i
    }
    // j reaches array.size only when nothing was dropped.
    return if (j < array.size) {
      Arrays.copyOfRange(_array, 0, j)
    } else {
      array // optimization for non-compressed traces
    }
  }

  override fun e(): Any {
    val cfg = t1_2.c
    return na_2.b.e().g()
  }


  @JvmStatic
  fun highestBitIndex(value: Int): Int {
    var value = value
    var index = -1
    while (value != 0) {
      value = value ushr 1
      index++
    }
    return index
  }

  /**
   * A missing key gives null; a present value that cannot be read as a boolean still throws
   * JSONException.
   */
  @JvmStatic
  @Throws(JSONException::class)
  fun JSONObject.getBooleanOrNull(key: String) =
    if (this.has(key)) this.getBoolean(key) else null

  @JvmStatic
  fun JSONObject.getStringOrNull(key: String) =
    if (this.has(key)) this.getString(key) else null

  /**
   * Only the "scheme" type maps to the entry with last four digits and expiry; null fields become
   * empty strings.
   */
  @JvmStatic
  fun StoredPaymentMethod.toPaymentMethod(isSelected: Boolean): s_2 {
    return if (this.type  == "scheme") {
      q1.r_2(
        this.id ?: "",
        this.brand ?: "",
        isSelected,
        this.lastFour ?: "",
        this.expiryMonth ?: "",
        this.expiryYear ?: ""
      )
    } else {
      q1.a_2(
        this.id ?: "",
        this.type ?: "",
        isSelected,
        this.name ?: ""
      )
    }
  }

  @JvmStatic
  fun interleave(first: String, second: String): String {
    val difference: Int = first.length - second.length
    if (difference < 0 || difference > 1) throw IllegalArgumentException("Invalid input received")
    val sb = StringBuilder(first.length + second.length)
    for (i in first.indices) {
      sb.append(first[i])
      if (second.length > i) sb.append(second[i])
    }
    return sb.toString()
  }

  @JvmStatic
  fun gfMultiply(x: Int, y: Int, p: Int): Int {
    var x = x
    var y = y
    x = gfModulo(x, p)
    y = gfModulo(y, p)
    var result = 0
    if (y == 0) return result
    val m = 1 shl highestBitIndex(p)
    while (x != 0) {
      if ((x and 1) == 1) result = result xor y
      x = x ushr 1
      y = y shl 1
      // Reduce once y reaches p's top bit so it stays below m, which is 8 for p = 11.
      if (y >= m) y = y xor p
    }
    return result
  }

  @JvmStatic
  fun requireNonNull(obj: Any?) {
    if (obj == null) throw IllegalArgumentException("Object must not be null")
  }

  @JvmStatic
  fun gfModulo(x: Int, p: Int): Int {
    var x = x
    // A zero divisor prints an error and yields 0 rather than throwing.
    if (p == 0) {
      System.err.println("Error: to be divided by 0")
      return 0
    }
    while (highestBitIndex(x) >= highestBitIndex(p)) {
      x = x xor (p shl (highestBitIndex(x) - highestBitIndex(p)))
    }
    return x
  }

  @JvmStatic
  fun ch.a_2.applyDefaultSize() {
    a(ch.f_2(10, 10))
  }

  @JvmStatic
  fun JSONObject.toPrettyString(): String {
    return try {
      // Indents by four spaces; a failure returns the placeholder instead of throwing.
      this.toString(4)
    } catch (e: JSONException) {
      "PARSING_ERROR"
    }
  }

  @JvmStatic
  fun c6_2.wrapSerializable(): c6_2 {
    return if (this is e6_2 || this is d6_2) this else if (this is Serializable) d6_2(this) else e6_2(
      this
    )
  }

  @JvmStatic
  fun isNotContinuationByte(b: Byte): Boolean {
    return b > -0x41
  }


}
