/*
 * Combines unrelated jobs behind one class. As a TaskContinuation it unwraps a successful task
 * into a Bundle and turns a failed one into an IOException, and as a ValueSupplier it reads the
 * current flag value on each call. The companion's encodeKey converts private key parameters into
 * a PrivateKeyInfo by testing the runtime type in a fixed order, so the first matching branch
 * picks the algorithm identifier and payload. isProbablyUtf8 and blankToNull are stand-alone text
 * helpers.
 */
package rpc

import android.os.Bundle
import android.util.Log
import app.analytics.ValueSupplier
import app.crypto.asn1.LightRequestKey
import app.crypto.asn1.MerkleKeyParams
import app.crypto.asn1.MerklePrivateKey
import app.crypto.asn1.MultiLayerMerkleKeyParams
import app.crypto.asn1.MultiLayerMerklePrivateKey
import app.crypto.asn1.PqcObjectIds
import app.crypto.asn1.TreeDigestParams
import app.crypto.categorized.CategorizedKeyParameters
import app.crypto.der.OctetString
import app.crypto.extended.ExtendedObjectIds
import app.crypto.hashsig.HashSigObjectIds
import app.crypto.merkle.MerkleKeyParameters
import app.crypto.merkle.MerkleUtils
import app.crypto.merkle.MultiLayerMerkleKeyParameters
import app.crypto.octet.OctetKeyParameters
import app.crypto.params.KeyParameters
import app.crypto.pkcs.AlgorithmId
import app.crypto.pkcs.PrivateKeyInfo
import app.crypto.tree.MultiTreeKeyParameters
import app.crypto.tree.SingleTreeKeyParameters
import app.crypto.util.KeyUtils
import app.data2.FlagSource
import app.graphics.StrokeBuffer
import app.io.Buffer2
import app.net.request.LightRequest
import app.payload.PlainPayload
import app.support.Dumpable
import app.tasks.Task
import app.tasks.TaskContinuation
import java.io.EOFException
import java.io.IOException

class RpcCodec : FactoryRegisterer, TaskContinuation, Dumpable, ValueSupplier {
    override fun get(): Any {
        return FlagSource.instance.get().getValue()
    }

    @Throws(IOException::class)
    override fun then(task: Task): Any? {
        // On success the result is cast to Bundle?, so a null result passes through and a non-null
        // result of another type throws ClassCastException.
        if (task.isSuccessful()) {
            return task.getResult() as Bundle?
        }
        if (Log.isLoggable("Rpc", 3)) {
            val capability = task.getException().toString()
            // The capacity is the exception text length plus 22, which is the length of "Error
            // making request: ", so the builder never needs to grow.
            Log.d("Rpc", StringBuilder(capability.length + 22).append("Error making request: ").append(capability).toString())
        }
        // Every failure raises the same IOException message and keeps the task's exception as the
        // cause.
        throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
    }

    companion object {
        /**
         * The class declares no fields, so these two shared instances behave alike and differ only
         * by identity.
         */
        @JvmField
        val defaultInstance = RpcCodec()

        @JvmField
        val secondaryInstance = RpcCodec()

        @JvmStatic
        @Throws(IOException::class)
        fun encodeKey(privateKey: KeyParameters): PrivateKeyInfo {
            // Categorized keys take their algorithm identifier from a category lookup and store
            // the secret with no algorithm parameters.
            if (privateKey is CategorizedKeyParameters) {
                val algorithmId = KeyUtils.lookupAlgorithmId(privateKey.category)
                return PrivateKeyInfo(algorithmId, privateKey.getSecret())
            }
            if (privateKey is PlainPayload) {
                val algorithmId = AlgorithmId(
                    PqcObjectIds.plainPayloadKey,
                    TreeDigestParams(KeyUtils.lookupTreeDigest(privateKey.treeDigest))
                )
                return PrivateKeyInfo(algorithmId, privateKey.getBytes())
            }
            if (privateKey is OctetKeyParameters) {
                val algorithmId = AlgorithmId(PqcObjectIds.octetKey)
                return PrivateKeyInfo(algorithmId, privateKey.getSecret())
            }
            // A single-tree key is written with a level count of 1 before its encoding, the same
            // layout the multi-tree branch uses. Both branches therefore share the tree
            // hash-signature identifier.
            if (privateKey is SingleTreeKeyParameters) {
                val out = StrokeBuffer.create()
                out.writeInt(1)
                out.writeEncoded(privateKey)
                val data = out.toByteArray2()
                val algorithmId = AlgorithmId(HashSigObjectIds.treeHashSignature)
                return PrivateKeyInfo(algorithmId, OctetString(data))
            }
            if (privateKey is MultiTreeKeyParameters) {
                val out = StrokeBuffer.create()
                out.writeInt(privateKey.levels)
                out.writeEncoded(privateKey.rootKey)
                val data = out.toByteArray2()
                val algorithmId = AlgorithmId(HashSigObjectIds.treeHashSignature)
                return PrivateKeyInfo(algorithmId, OctetString(data))
            }
            if (privateKey is MerkleKeyParameters) {
                // Both states are serialized first because their combined size decides which of
                // the two encodings below is used.
                val bdsStateBytes = MerkleUtils.serialize(privateKey.bdsState)
                val digestStateBytes = MerkleUtils.serialize(privateKey.digestState)
                val encoded = privateKey.getEncoded()
                // An encoding longer than both serialized states carries extra data, so it is stored as-is.
                if (encoded.size > bdsStateBytes.size + digestStateBytes.size) {
                    // For example, states of 40 and 60 bytes with a 120-byte encoding take this
                    // branch, while a 100-byte encoding falls through to the structured form.
                    val algorithmId = AlgorithmId(ExtendedObjectIds.merkleKey)
                    return PrivateKeyInfo(algorithmId, OctetString(encoded))
                }
                val algorithmId = AlgorithmId(
                    PqcObjectIds.merkleKey,
                    MerkleKeyParams(privateKey.params.height, KeyUtils.lookupDigest(privateKey.treeDigest))
                )
                return PrivateKeyInfo(algorithmId, MerklePrivateKey(bdsStateBytes, digestStateBytes))
            }
            if (privateKey is MultiLayerMerkleKeyParameters) {
                val bdsStateBytes = MerkleUtils.serialize(privateKey.bdsState)
                val digestStateBytes = MerkleUtils.serialize(privateKey.digestState)
                val encoded = privateKey.toByteArray()
                // This is the same size test as the single-layer case, and the structured form
                // below adds the layer count to the height and digest parameters.
                if (encoded.size > bdsStateBytes.size + digestStateBytes.size) {
                    val algorithmId = AlgorithmId(ExtendedObjectIds.multiLayerMerkleKey)
                    return PrivateKeyInfo(algorithmId, OctetString(encoded))
                }
                val params = privateKey.params
                val algorithmId = AlgorithmId(
                    PqcObjectIds.multiLayerMerkleKey,
                    MultiLayerMerkleKeyParams(params.height, params.layers, KeyUtils.lookupDigest(privateKey.treeDigest))
                )
                return PrivateKeyInfo(
                    algorithmId,
                    MultiLayerMerklePrivateKey(
                        MerkleUtils.serialize(privateKey.bdsState),
                        MerkleUtils.serialize(privateKey.digestState)
                    )
                )
            }
            // A type that matched none of the branches above and is not a LightRequest ends here
            // with an IOException. A type that matches several branches takes the first one.
            if (privateKey !is LightRequest) {
                throw IOException("key parameters not recognized")
            }
            // The width, height and template are kept, and the label is resolved to a digest
            // algorithm. The algorithm identifier itself carries no parameters.
            val lightRequestKey = LightRequestKey(
                privateKey.width,
                privateKey.height,
                privateKey.template,
                KeyUtils.lookupDigestAlgorithm(privateKey.label)
            )
            val algorithmId = AlgorithmId(PqcObjectIds.lightRequestKey)
            return PrivateKeyInfo(algorithmId, lightRequestKey)
        }

        // Samples up to 16 code points from the first 64 bytes and rejects non-whitespace control characters.
        @JvmStatic
        fun isProbablyUtf8(buffer: Buffer2): Boolean {
            try {
                // Reads from a separate copy of at most 64 bytes, so a long buffer costs little to
                // check and a shorter buffer is copied whole.
                val prefix = Buffer2()
                buffer.copyTo(prefix, 0L, buffer.size.coerceAtMost(64L))
                // An empty or short copy ends the loop early and counts as text, so an empty
                // buffer returns true.
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tab and newline are control characters but also whitespace, so they pass,
                    // while NUL (0) fails.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        @JvmStatic
        fun blankToNull(value: String?): String? {
            return if (value == null || value.isBlank()) null else value
        }
    }
}
