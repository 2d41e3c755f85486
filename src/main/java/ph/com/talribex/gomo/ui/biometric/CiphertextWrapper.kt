/*
 * Holds encrypted bytes with the initialization vector for decrypting them; equality and hashing
 * use array contents, not references.
 */
package ph.com.talribex.gomo.ui.biometric

import java.util.Arrays

data class CiphertextWrapper(val ciphertext: ByteArray, val initializationVector: ByteArray) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class is never equal.
        if (javaClass != other?.javaClass) return false
        other as CiphertextWrapper
        if (!Arrays.equals(ciphertext, other.ciphertext)) return false
        if (!Arrays.equals(initializationVector, other.initializationVector)) return false
        return true
    }

    override fun hashCode(): Int {
        // Content hashes match equals, so equal wrappers hash alike.
        var result = Arrays.hashCode(ciphertext)
        result = 31 * result + Arrays.hashCode(initializationVector)
        return result
    }
}
