package app.datetime

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.ColorInt
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow
import m8.o_2
import app.data2.rb_2
import app.analytics.r1_2
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Walks through context wrappers until an [Application] is found, then returns it.
 *
 * If we're not connected to an [Application], throws.
 */
fun Context.findApplication(): Application {
    if (this is Application) {
        return this
    }

    var baseContext = this
    // Unwraps one layer per step; reaching a context that is neither a wrapper nor an Application
    // ends the loop and throws.
    while (baseContext is ContextWrapper) {
        baseContext = baseContext.baseContext
        if (baseContext is Application) {
            return baseContext
        }
    }

    throw IllegalStateException("Could not find an Application in the given context: ${this}")
}

/**
 * Returns [parent] cast to [aClass] if it is a [GeneratedComponent]; if it is a [GeneratedComponentManager] holder, looks up the component it
 * holds instead.
 */
fun <T> getComponentOf(parent: Any, aClass: Class<T>): T {
    // Holders are unwrapped recursively until GeneratedComponent matches; cast throws ClassCastException if
    // parent is not an aClass.
    return when (parent) {
        // Handle the case when GeneratedComponent is implemented directly.
        is GeneratedComponent -> aClass.cast(parent)
        // Or if parent is a component holder, look into the component it holds.
        is GeneratedComponentManager<*> -> getComponentOf(parent.generatedComponent()!!, aClass)
        else -> {
            throw IllegalStateException(
                String.format(
                    "Given component holder %s does not implement %s or %s",
                    parent.javaClass,
                    GeneratedComponent::class.java,
                    GeneratedComponentManager::class.java
                )
            )
        }
    }
}

/**
 * Creates new empty lists and supplies the value read from [rb_2].
 */
object DefaultValueSupplier : o_2<Any>, r1_2<Any> {
    override fun e(): Any = rb_2.b.e().f().toInt()

    override fun d(): Any = ArrayList<Any>()
}

/**
 * Converts an sRGB color component to linear light.
 */
private fun srgbToLinear(c: Float): Float {
    // Linear segment below the threshold, power 2.4 above it; 0.5 maps to about 0.214.
    return if (c <= 0.04045f) {
        c / 12.92f
    } else {
        ((c + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
    }
}

/**
 * Converts a linear-light color component back to sRGB.
 */
private fun linearToSrgb(c: Float): Float {
    return if (c <= 0.0031308f) {
        c * 12.92f
    } else {
        (1.055f * c.toDouble().pow((1 / 2.4f).toDouble()) - 0.055f).toFloat()
    }
}

/**
 * Blends [color1] towards [color2] by [ratio], interpolating in linear color space.
 */
internal fun blendColors(ratio: Float, @ColorInt color1: Int, @ColorInt color2: Int): Int {
    if (color1 == color2) {
        return color1
    }
    var a: Float = (color1 shr 24 and 0xff).toFloat() / 255f
    var r: Float = srgbToLinear((color1 shr 16 and 0xff).toFloat() / 255f)
    var g: Float = srgbToLinear((color1 shr 8 and 0xff).toFloat() / 255f)
    var b: Float = srgbToLinear((color1 and 0xff).toFloat() / 255f)

    // Ratio 0 keeps color1 and 1 gives color2; black to white at 0.5 gives 188 per channel, not
    // 128, because mixing happens in linear light.
    a = ((color2 shr 24 and 0xff).toFloat() / 255f - a) * ratio + a
    r = (srgbToLinear((color2 shr 16 and 0xff).toFloat() / 255f) - r) * ratio + r
    g = (srgbToLinear((color2 shr 8 and 0xff).toFloat() / 255f) - g) * ratio + g
    b = (srgbToLinear((color2 and 0xff).toFloat() / 255f) - b) * ratio + b

    return Math.round(a * 255) shl 24 or
            (Math.round(linearToSrgb(r) * 255) shl 16) or
            (Math.round(linearToSrgb(g) * 255) shl 8) or
            Math.round(linearToSrgb(b) * 255)
}

/**
 * Reads a little-endian int from [b] at [off].
 */
internal fun readIntLE(b: ByteArray, off: Int): Int {
    // Masking with 0xff stops sign extension: bytes 01 02 03 04 read as 0x04030201. Needs off + 3
    // inside the array.
    var n = b[off].toInt() and 0xff
    n = n or (b[off + 1].toInt() and 0xff shl 8)
    n = n or (b[off + 2].toInt() and 0xff shl 16)
    n = n or (b[off + 3].toInt() and 0xff shl 24)
    return n
}

/**
 * Writes [v] into [b] at [off] in little-endian order.
 */
internal fun writeIntLE(v: Int, b: ByteArray, off: Int) {
    var off = off
    b[off++] = v.toByte()
    b[off++] = (v ushr 8).toByte()
    b[off++] = (v ushr 16).toByte()
    b[off] = (v ushr 24).toByte()
}

/**
 * Builds the bit-packed check matrix from the field [baseRing] and the polynomial [generator].
 */
fun buildCodeMatrix(baseRing: org.bouncycastle.pqc.math.linearalgebra.GF2mField, generator: org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM): org.bouncycastle.pqc.math.linearalgebra.GF2Matrix {
    val lgFieldSize = baseRing.degree
    val fieldSize = 1 shl lgFieldSize
    val degree = generator.degree
    val discriminants = Array(degree) { IntArray(fieldSize) }
    val minPoly = Array(degree) { IntArray(fieldSize) }

    // For each column j, folds coefficients from index generator.degree down to 0 through
    // baseRing.mult.
    for (j in 0..minPoly[0].size - 1) {
        var value = generator.getCoefficient(generator.degree)
        for (k in generator.degree - 1 downTo 0) {
            value = baseRing.mult(value, j) xor generator.getCoefficient(k)
        }
        minPoly[0][j] = baseRing.inverse(value)
    }

    for (i in 1..degree - 1) {
        for (j in 0..minPoly[0].size - 1) {
            minPoly[i][j] = baseRing.mult(minPoly[i - 1][j], j)
        }
    }

    for (i in 0..degree - 1) {
        for (j in 0..discriminants[0].size - 1) {
            for (k in 0..i) {
                discriminants[i][j] = discriminants[i][j] xor baseRing.mult(minPoly[k][j], generator.getCoefficient(degree + k - i))
            }
        }
    }

    // One row per bit of each of the degree entries; columns are packed 32 per Int, so fieldSize
    // 4096 needs 128 words.
    val codeMatrix = Array(degree * lgFieldSize) { IntArray((fieldSize + 31) ushr 5) }

    for (w in 0..fieldSize - 1) {
        val wordIdx = w ushr 5
        val wordBit = 1 shl (w and 0x1f)

        for (i in 0..degree - 1) {
            val entry = discriminants[i][w]
            for (j in 0..lgFieldSize - 1) {
                if (((entry ushr j) and 1) != 0) {
                    // Bits are stored high first within block i: with lgFieldSize 12, bit 11 of
                    // entry 0 lands in row 0.
                    codeMatrix[(i + 1) * lgFieldSize - j - 1][wordIdx] =
                        codeMatrix[(i + 1) * lgFieldSize - j - 1][wordIdx] xor wordBit
                }
            }
        }
    }

    return org.bouncycastle.pqc.math.linearalgebra.GF2Matrix(fieldSize, codeMatrix)
}

fun getQteslaParamName(securityCategory: Int): String = when (securityCategory) {
    // Only 5 and 6 are accepted; any other value throws IllegalArgumentException.
    5 -> "qTESLA-p-I"
    6 -> "qTESLA-p-III"
    else -> throw IllegalArgumentException("unknown security category: $securityCategory")
}
