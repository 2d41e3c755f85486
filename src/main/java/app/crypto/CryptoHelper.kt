/*
 * Gathers assorted helpers in one singleton object: conversion of post-quantum private key
 * parameters into PKCS#8 PrivateKeyInfo structures, mapping between SHA digest names, OIDs and
 * digest instances, a stack-trace trimmer that collapses repeated frame runs, GF(2) polynomial
 * arithmetic packed into ints, and small JSON, payment-model, image-compression and wrapping
 * extensions. createPrivateKeyInfo dispatches on the key's runtime class, and its McEliece branch
 * calls digestAlgorithmId to encode the key's digest. createDigest goes the other way, from an OID
 * to a new Digest instance. gfMultiply reduces both operands with gfModulo, and both use
 * highestBitIndex to find polynomial degrees. The only mutable field here is providerConfig, and
 * no member requires a particular call order.
 */
package app.crypto

import app.analytics.r1_2
import app.analytics.t1_2
import app.data2.c6_2
import app.data2.d6_2
import app.data2.e6_2
import app.data2.na_2
import app.timer.t_2
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.dropin.ui.paymentmethods.GenericStoredModel
import com.adyen.checkout.dropin.ui.paymentmethods.StoredCardModel
import com.adyen.checkout.dropin.ui.paymentmethods.StoredPaymentMethodModel
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.ResolutionConstraint
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.digests.SHA224Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA384Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.pqc.asn1.McElieceCCA2PrivateKey
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams
import org.bouncycastle.pqc.asn1.XMSSKeyParams
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams
import org.bouncycastle.pqc.asn1.XMSSMTPrivateKey
import org.bouncycastle.pqc.asn1.XMSSPrivateKey
import org.bouncycastle.pqc.crypto.lms.Composer
import org.bouncycastle.pqc.crypto.lms.HSSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.lms.LMSPublicKeyParameters
import org.bouncycastle.pqc.crypto.mceliece.McElieceCCA2PrivateKeyParameters
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters
import org.bouncycastle.pqc.crypto.qtesla.QTESLAPrivateKeyParameters
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory
import org.bouncycastle.pqc.crypto.xmss.BDS
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil
import org.json.JSONException
import org.json.JSONObject

object CryptoHelper : t_2, r1_2<Any>, StackTraceTrimmingStrategy {

  /**
   * Java sees this as a plain static field with no getter or setter. It stays null until something
   * assigns it.
   */
  @JvmField
  var providerConfig: a6.c_2? = null

  /**
   * Picks an algorithm identifier and encoding from the key's concrete type; params is dropped in
   * the SPHINCS, NewHope and McEliece branches. bcprov keeps its OID lookups (pqc.crypto.util.Utils)
   * package-private, so the lookups below read the identifier from PrivateKeyInfoFactory's own result.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun createPrivateKeyInfo(privateKey: AsymmetricKeyParameter?, params: ASN1Set?): PrivateKeyInfo {
    // qTESLA keeps the algorithm identifier exactly as PrivateKeyInfoFactory built it and wraps
    // the raw secret bytes as the private key octets. This is one of the branches that carries
    // params through as attributes.
    return if (privateKey is QTESLAPrivateKeyParameters) {
      val encOID: AlgorithmIdentifier = PrivateKeyInfoFactory.createPrivateKeyInfo(privateKey).privateKeyAlgorithm
      val octets = privateKey.secret
      val privateKeyOcts = DEROctetString(octets)

      PrivateKeyInfo(encOID, privateKeyOcts, params, null)
    } else if (privateKey is SPHINCSPrivateKeyParameters) {
      // Only the tree digest is taken from the factory's parameters and rewrapped under the
      // sphincs256 OID. The key data becomes the octet string.
      val encOID: SPHINCS256KeyParams = SPHINCS256KeyParams(SPHINCS256KeyParams.getInstance(PrivateKeyInfoFactory.createPrivateKeyInfo(privateKey).privateKeyAlgorithm.parameters).treeDigest)
      val algId: AlgorithmIdentifier = AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, encOID)
      val octets = privateKey.keyData
      val privateKeyOcts = DEROctetString(octets)

      PrivateKeyInfo(algId, privateKeyOcts, null, null)
    } else if (privateKey is NHPrivateKeyParameters) {
      val algId: AlgorithmIdentifier = AlgorithmIdentifier(PQCObjectIdentifiers.newHope)
      val shorts: ShortArray = privateKey.secData
      // Each short becomes two bytes, low byte first. For example, 0x1234 is written as 0x34 then
      // 0x12, so n shorts give 2n octets.
      val octets = ByteArray(2 * shorts.size)
      var iShort = 0
      while (iShort != shorts.size) {
        val v = shorts[iShort]
        octets[iShort * 2] = v.toByte()
        octets[iShort * 2 + 1] = (v.toInt() ushr 8).toByte()
        ++iShort
      }
      val privateKeyOcts = DEROctetString(octets)

      PrivateKeyInfo(algId, privateKeyOcts, null, null)

    } else if (privateKey is LMSPrivateKeyParameters) {
      // Both encodings start with the same leading value: 1 here, the key's level count L in the next
      // branch.
      val out = Composer.compose()
      out.u32str(1)
      out.bytes(privateKey)

      val oct1 = out.build()
      val out2 = Composer.compose()
      out2.u32str(1)
      out2.bytes(privateKey.publicKey)

      val oct2 = out2.build()

      val algId: AlgorithmIdentifier = AlgorithmIdentifier(
        PKCSObjectIdentifiers.id_alg_hss_lms_hashsig
      )

      val privateKeyOcts = DEROctetString(oct1)
      // The composed public key is passed as the PrivateKeyInfo's optional public-key field, and
      // params as its attributes.
      PrivateKeyInfo(algId, privateKeyOcts, params, oct2)
    } else if (privateKey is HSSPrivateKeyParameters) {
      val out = Composer.compose()
      out.u32str(privateKey.l)
      out.bytes(privateKey)

      val oct1 = out.build()
      val out2 = Composer.compose()

      out2.u32str(privateKey.l)

      var pub: LMSPublicKeyParameters?

      synchronized(privateKey) { pub = privateKey.publicKey.lmsPublicKey }

      out2.bytes(pub)

      val oct2 = out2.build()

      val algId: AlgorithmIdentifier = AlgorithmIdentifier(
        PKCSObjectIdentifiers.id_alg_hss_lms_hashsig
      )

      val privateKeyOcts = DEROctetString(oct1)

      PrivateKeyInfo(algId, privateKeyOcts, params, oct2)
    } else if (privateKey is XMSSPrivateKeyParameters) {
      val algId: AlgorithmIdentifier = AlgorithmIdentifier(
        PQCObjectIdentifiers.xmss,
        XMSSKeyParams(
          privateKey.parameters.height,
          XMSSKeyParams.getInstance(PrivateKeyInfoFactory.createPrivateKeyInfo(privateKey).privateKeyAlgorithm.parameters).treeDigest
        )
      )
      // The encoding is read as a 4-byte big-endian index, then four n-byte fields (root, secret
      // seed, public seed, PRF key), then a serialized BDS object in the remaining bytes.
      val keyEnc = privateKey.encoded
      val treeHeight = privateKey.parameters.height
      val indexSize = 4
      val index = XMSSUtil.bytesToXBigEndian(keyEnc, 0, indexSize).toInt()
      // The index must be valid for the tree height, otherwise IllegalArgumentException is thrown
      // before any further parsing.
      if (!XMSSUtil.isIndexValid(treeHeight, index.toLong())) {
        throw IllegalArgumentException("index out of bounds")
      }
      // extracting extra BDS state
      val n = privateKey.parameters.treeDigestSize
      var position = indexSize
      val rootNode = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      val secretSeed = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      val publicSeed = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      val secretKeyPRF = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      // With n = 32, the fixed fields end at 4 + 4 × 32 = 132, so the BDS bytes run from offset
      // 132 to the end.
      val keyAndCounter = XMSSUtil.extractBytesAtOffset(keyEnc, position, keyEnc.size - position)
      val bdsState: BDS = try {
        XMSSUtil.deserialize(keyAndCounter, BDS::class.java) as BDS
      } catch (cnfe: ClassNotFoundException) {
        throw IOException("cannot parse BDS: " + cnfe.message)
      }

      // This is the last index for a tree of this height. For height 10 it is 2^10 − 1 = 1023.
      // Only a BDS whose maxIndex differs from this value has it written explicitly.
      val maxIndex = 1.shl(treeHeight).minus(1)
      val enc = if (bdsState.maxIndex != maxIndex) {
        // non-initial state
        XMSSPrivateKey(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter, bdsState.maxIndex)
      } else {
        // initial state
        XMSSPrivateKey(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter)
      }

      PrivateKeyInfo(algId, enc, params, null)
    } else if (privateKey is XMSSMTPrivateKeyParameters) {
      val algId: AlgorithmIdentifier = AlgorithmIdentifier(
        PQCObjectIdentifiers.xmss_mt,
        XMSSMTKeyParams(
          privateKey.parameters.height,
          privateKey.parameters.layers,
          XMSSMTKeyParams.getInstance(PrivateKeyInfoFactory.createPrivateKeyInfo(privateKey).privateKeyAlgorithm.parameters).treeDigest
        )
      )
      val keyEnc = privateKey.encoded
      val n = privateKey.parameters.treeDigestSize
      val treeHeight = privateKey.parameters.height
      // The index width here depends on the height, rounded up to whole bytes. Height 20 gives (20
      // + 7) / 8 = 3 bytes, and the index stays a Long.
      val indexSize = (treeHeight + 7) / 8
      val index = XMSSUtil.bytesToXBigEndian(keyEnc, 0, indexSize)
      if (!XMSSUtil.isIndexValid(treeHeight, index)) {
        throw IllegalArgumentException("index out of bounds")
      }
      // extracting extra XMSSMT state
      var position = indexSize
      val rootNode = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      val secretSeed = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      val publicSeed = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      val secretKeyPRF = XMSSUtil.extractBytesAtOffset(keyEnc, position, n)
      position += n
      val keyAndCounter = XMSSUtil.extractBytesAtOffset(keyEnc, position, keyEnc.size - position)
      val bdsState: BDSStateMap = try {
        XMSSUtil.deserialize(keyAndCounter, BDSStateMap::class.java) as BDSStateMap
      } catch (cnfe: ClassNotFoundException) {
        throw IOException(
          "cannot parse BDSStateMap: " + cnfe.message
        )
      }

      // A Long shift is used so the limit matches the Long index and the map's maxIndex.
      val maxIndex = 1L.shl(treeHeight).minus(1L)
      val enc = if (bdsState.maxIndex != maxIndex) {
        // non-initial state
        XMSSMTPrivateKey(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter, bdsState.maxIndex)
      } else {
        // initial state
        XMSSMTPrivateKey(index, rootNode, secretSeed, publicSeed, secretKeyPRF, keyAndCounter)
      }

      PrivateKeyInfo(algId, enc, params, null)
    } else if (privateKey is McElieceCCA2PrivateKeyParameters) {
      // The fields n, k, field, goppaPoly and p are passed positionally, followed by the digest
      // identifier from digestAlgorithmId. That call throws IllegalArgumentException for any
      // digest name outside its five SHA cases.
      val parameters = privateKey.n
      val mtHeight = privateKey.k
      val mtLayers = privateKey.field
      val digest = privateKey.goppaPoly
      val shake = privateKey.p
      val wotsPlus: McElieceCCA2PrivateKey = McElieceCCA2PrivateKey(
        parameters,
        mtHeight,
        mtLayers,
        digest,
        shake,
        digestAlgorithmId(privateKey.digest)
      )
      val sigAlgId: AlgorithmIdentifier = AlgorithmIdentifier(
        PQCObjectIdentifiers.mcElieceCca2
      )
      PrivateKeyInfo(sigAlgId, wotsPlus, null, null)
    } else {
      // Any other key type, including null, ends up here.
      throw IOException("key parameters not recognized")
    }
  }

  @JvmStatic
  fun digestAlgorithmId(algorithmName: String): AlgorithmIdentifier {
    return when (algorithmName) {
      "SHA-1" -> {
        // SHA-1 carries explicit NULL parameters, while the SHA-2 identifiers below are built
        // without parameters.
        AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE)
      }

      "SHA-224" -> {
        AlgorithmIdentifier(NISTObjectIdentifiers.id_sha224)
      }

      "SHA-256" -> {
        AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)
      }

      "SHA-384" -> {
        AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384)
      }

      "SHA-512" -> {
        AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512)
      }

      else -> throw IllegalArgumentException("unrecognised digest algorithm: $algorithmName")
    }
  }

  @JvmStatic
  fun createDigest(digestAlgorithm: AlgorithmIdentifier): Digest {
    return when {
      digestAlgorithm.algorithm.equals(OIWObjectIdentifiers.idSHA1) -> {
        SHA1Digest()
      }

      digestAlgorithm.algorithm.equals(NISTObjectIdentifiers.id_sha224) -> {
        SHA224Digest()
      }

      digestAlgorithm.algorithm.equals(NISTObjectIdentifiers.id_sha256) -> {
        SHA256Digest()
      }

      digestAlgorithm.algorithm.equals(NISTObjectIdentifiers.id_sha384) -> {
        SHA384Digest()
      }

      digestAlgorithm.algorithm.equals(NISTObjectIdentifiers.id_sha512) -> {
        SHA512Digest()
      }

      else -> throw IllegalArgumentException(
        "unrecognised OID in digest algorithm identifier: " + digestAlgorithm.algorithm
      )
    }
  }

  /**
   * For [a, b, a, b, a, b], index 2 finds a earlier at 0, giving length 2. Positions 0–1 match
   * 2–3, so that fragment is copied and i jumps to 4, where the same check repeats against 2–3.
   * Since j ends at 6, the original array is returned. Runs of repeated fragments are cut once
   * sequence reaches 10.
   */
  override fun getTrimmedStackTrace(array: Array<StackTraceElement>): Array<StackTraceElement> {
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
        // The fragment length is the distance back to the previous occurrence of the same frame,
        // so it is at least 1.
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

      // Only the frame at i is re-indexed. Frames inside a skipped fragment keep their older
      // positions.
      indexByKey[key] = i
      if (reused) {
        // duplicate fragment - skip all repeats
        if (sequence < 10) {
          // copying up to 9 repeats of a fragment is tolerated
          System.arraycopy(array, i, _array, j, length)
          j += length
          ++sequence
        }
        // Together with the ++i below, this advances past the whole fragment, whether or not it
        // was copied.
        i += length - 1
      } else {
        // no duplicates yet - copy and mark as seen
        _array[j++] = array[i]
        sequence = 1
      }
      ++i
    }
    // j equals array.size only when nothing was dropped.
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

  @JvmStatic
  @Throws(JSONException::class)
  fun JSONObject.getBooleanOrNull(key: String) =
    if (this.has(key)) this.getBoolean(key) else null

  @JvmStatic
  fun JSONObject.getStringOrNull(key: String) =
    if (this.has(key)) this.getString(key) else null

  @JvmStatic
  fun StoredPaymentMethod.toPaymentMethod(isSelected: Boolean): StoredPaymentMethodModel {
    return if (this.type  == "scheme") {
      StoredCardModel(
        this.id ?: "",
        this.brand ?: "",
        isSelected,
        this.lastFour ?: "",
        this.expiryMonth ?: "",
        this.expiryYear ?: ""
      )
    } else {
      GenericStoredModel(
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
    // m is the bit at p's degree. Once y reaches it, XOR with p keeps y below that degree.
    val m = 1 shl highestBitIndex(p)
    while (x != 0) {
      if ((x and 1) == 1) result = result xor y
      x = x ushr 1
      y = y shl 1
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
  fun Compression.applyDefaultSize() {
    constraint(ResolutionConstraint(10, 10))
  }

  @JvmStatic
  fun JSONObject.toPrettyString(): String {
    return try {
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
