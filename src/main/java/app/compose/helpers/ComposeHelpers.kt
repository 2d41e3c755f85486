/*
 * Gathers stateless helpers that Compose code calls with explicit arguments. These include
 * PathBuilder step sequences, Compose calls that open replaceable groups or store remembered state
 * on the passed Composer, a Moshi adapter lookup, null-checking record factories and
 * Int-to-constant lookups. No method keeps state in the object. Path helpers either create a
 * builder with moveTo or extend one they are given, so the order of calls on one builder fixes the
 * shape. Methods that call startReplaceableGroup leave the group open, so the caller must end it.
 */
package app.compose.helpers

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import java.util.Objects
import kotlin.jvm.internal.Intrinsics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2

object ComposeHelpers {

    /**
     * Maps codes 1 to 6 to fixed suffix strings. Any other value, including 0, throws
     * NullPointerException, so callers may pass only these six codes.
     */
    @JvmStatic
    fun getTypeSuffix(type: Int): String {
        return when (type) {
            1 -> {
                "_fstec"
            }

            2 -> {
                "_fsntc"
            }

            3 -> {
                "_tsns"
            }

            4 -> {
                "_fr_tot"
            }

            5 -> {
                "_fr_slo"
            }

            6 -> {
                "_fr_fzn"
            }

            else -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * b.toUInt() reinterprets the two's-complement bits, so a negative b subtracts modulo 2^32.
     * For example, a = 5u and b = -1 gives 5 + 4294967295, which wraps to 4u.
     */
    @JvmStatic
    fun addUnsigned(a: UInt, b: Int): UInt {
        return a + b.toUInt()
    }

    /**
     * Moves down by c1, across to absolute x = p and to absolute y = p1, then closes back to the
     * subpath start. From (0,0) with c1 = 10, p = 5 and p1 = 0 it visits (0,10), (5,10) and (5,0),
     * closing a rectangle. The returned list holds every node in the builder, including earlier
     * ones.
     */
    @JvmStatic
    fun closeVerticalPathWithLine(b: PathBuilder, c1: Float, p: Float, p1: Float): List<PathNode> {
        b.verticalLineToRelative(c1)
        b.horizontalLineTo(p)
        b.verticalLineTo(p1)
        b.close()
        return b.nodes
    }

    /**
     * Asks Moshi for an adapter of the raw class with no qualifier annotations, passing fieldName
     * as the label Moshi uses in its errors. A null result throws with expressionMessage as the
     * text.
     */
    @JvmStatic
    fun getInstanceOf(
        moshi: Moshi,
        clazz: Class<*>,
        fieldName: String,
        expressionMessage: String
    ): JsonAdapter<*> {
        val adapter = moshi.adapter<Any>(clazz, emptySet(), fieldName)
        Intrinsics.checkNotNullExpressionValue(adapter, expressionMessage)
        return adapter
    }

    /**
     * Joins the parts in argument order a, suffix, b, x, y, so suffix ends up second, not last.
     */
    @JvmStatic
    fun concatStrings(a: String, suffix: String, b: String,x: String, y: String): String {
        return a + suffix + b + x + y
    }

    /**
     * Sets an absolute y = c1, then takes a relative x step c2 and a relative y step c3. Nothing
     * is closed, so the same subpath can be extended.
     */
    @JvmStatic
    fun appendVerticalSegments(
        b: PathBuilder,
        c1: Float,
        c2: Float,
        c3: Float
    ) {
        b.verticalLineTo(c1)
        b.horizontalLineToRelative(c2)
        b.verticalLineToRelative(c3)
    }

    /**
     * The uri is parsed and null-checked before the group keyed by p is opened. That group stays
     * open on return, so the caller must end it to keep the composer's groups balanced.
     */
    @JvmStatic
    fun parseUri(
        uri: String,
        methodName: String,
        composer: Composer,
        p: Int
    ): Uri {
        val uri = Uri.parse(uri)
        Intrinsics.checkNotNullExpressionValue(uri, methodName)
        composer.startReplaceableGroup(p)
        return uri
    }

    /**
     * The x values move by c2 and c4, while c3 sets an absolute y and c5 a relative one. From
     * (0,0) with 2, 5, 3, 1 the points are (2,0), (2,5), (5,5) and (5,6).
     */
    @JvmStatic
    fun appendHorizontalSegments(
        b: PathBuilder,
        c2: Float,
        c3: Float,
        c4: Float,
        c5: Float
    ) {
        b.horizontalLineToRelative(c2)
        b.verticalLineTo(c3)
        b.horizontalLineToRelative(c4)
        b.verticalLineToRelative(c5)
    }

    /**
     * Steps right by c1, draws a relative line by (c2, c3), then closes back to the subpath start.
     */
    @JvmStatic
    fun appendHorizontalLineClosed(b: PathBuilder, c1: Float, c2: Float, c3: Float) {
        b.horizontalLineToRelative(c1)
        b.lineToRelative(c2, c3)
        b.close()
    }

    /**
     * The x steps (c1, c3) are relative and the y values (c2, c4) absolute, so the result depends
     * on where the previous command ended.
     */
    @JvmStatic
    fun appendHorizontalVerticalSteps(b: PathBuilder, c1: Float, c2: Float, c3: Float, c4: Float) {
        b.horizontalLineToRelative(c1)
        b.verticalLineTo(c2)
        b.horizontalLineToRelative(c3)
        b.verticalLineTo(c4)
    }

    /**
     * Sets an absolute y first, then draws a relative diagonal (c2, c3) and a relative vertical
     * c4, leaving the subpath open.
     */
    @JvmStatic
    fun appendVerticalDiagonalSegments(b: PathBuilder, c1: Float, c2: Float, c3: Float, c4: Float) {
        b.verticalLineTo(c1)
        b.lineToRelative(c2, c3)
        b.verticalLineToRelative(c4)
    }

    /**
     * Runs the same steps as appendHorizontalVerticalSteps, then closes, so the next command
     * starts from the subpath's first point.
     */
    @JvmStatic
    fun appendHorizontalVerticalStepsClosed(b: PathBuilder, c1: Float, c2: Float, c3: Float, c4: Float) {
        b.horizontalLineToRelative(c1)
        b.verticalLineTo(c2)
        b.horizontalLineToRelative(c3)
        b.verticalLineTo(c4)
        b.close()
    }

    /**
     * c1 and c2 are absolute, and c3 and c4 are offsets from the point (c1, c2).
     */
    @JvmStatic
    fun appendAbsoluteHorizontalSegments(b: PathBuilder, c1: Float, c2: Float, c3: Float, c4: Float) {
        b.horizontalLineTo(c1)
        b.verticalLineTo(c2)
        b.horizontalLineToRelative(c3)
        b.verticalLineToRelative(c4)
    }

    @JvmStatic
    fun appendVerticalDiagonalClosed(b: PathBuilder, c1: Float, c2: Float, c3: Float, c4: Float) {
        b.verticalLineToRelative(c1)
        b.lineToRelative(c2, c3)
        b.verticalLineTo(c4)
        b.close()
    }

    /**
     * Always writes the new state into the composer's current slot and never reads the existing
     * one, so callers that keep state across recompositions must read rememberedValue first. With
     * p = 2 the default policy is used; with p = 0 a null policy makes the !! throw.
     */
    @JvmStatic
    fun rememberMutableState(
        f: Float,
        policy: SnapshotMutationPolicy<Float>?,
        p: Int,
        n: Any?,
        composer: Composer
    ): MutableState<Float> {
        // bit 1 of the default mask p selects the default policy
        val state = if ((p and 2) != 0) mutableStateOf(f) else mutableStateOf(f, policy!!)
        composer.updateRememberedValue(state)
        return state
    }

    /**
     * Returns an open builder that starts at absolute (p, p1), steps right by p2 and then down by
     * p3, so more commands can follow.
     */
    @JvmStatic
    fun buildHorizontalVerticalPath(
        p: Float,
        p1: Float,
        p2: Float,
        p3: Float
    ): PathBuilder {
        val b = PathBuilder()
        b.moveTo(p, p1)
        b.horizontalLineToRelative(p2)
        b.verticalLineToRelative(p3)
        return b
    }

    /**
     * Takes the same steps as buildHorizontalVerticalPath plus one more relative horizontal step,
     * p4.
     */
    @JvmStatic
    fun buildHorizontalVerticalHorizontalPath(
        p: Float,
        p1: Float,
        p2: Float,
        p3: Float,
        p4: Float
    ): PathBuilder {
        val b = PathBuilder()
        b.moveTo(p, p1)
        b.horizontalLineToRelative(p2)
        b.verticalLineToRelative(p3)
        b.horizontalLineToRelative(p4)
        return b
    }

    /**
     * Mutates sb and keeps the text in it: with "x=", true and "!" the result is "x=true!".
     */
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, argument: Boolean, methodName: String): String {
        sb.append(argument)
        sb.append(methodName)
        return sb.toString()
    }

    /**
     * Draws a relative vertical c1, goes to absolute x = p, then closes and returns all nodes in
     * the builder.
     */
    @JvmStatic
    fun closeVerticalPath(b: PathBuilder, c1: Float, p: Float): List<PathNode> {
        b.verticalLineToRelative(c1)
        b.horizontalLineTo(p)
        b.close()
        return b.nodes
    }

    /**
     * Checks the twelve value/name pairs in order and throws on the first null value, naming its
     * paired name. Only when all pass is the record built, from destination, webUrl and token
     * alone.
     */
    @JvmStatic
    fun createRecord(
        value1: String?,
        name1: String,
        value2: String?,
        name2: String,
        value3: String?,
        name3: String,
        value4: String?,
        name4: String,
        value5: String?,
        name5: String,
        value6: String?,
        name6: String,
        value7: String?,
        name7: String,
        value8: String?,
        name8: String,
        value9: String?,
        name9: String,
        value10: String?,
        name10: String,
        value11: String?,
        name11: String,
        value12: String?,
        name12: String,
        destination: String,
        webUrl: String,
        token: String
    ): ActionGlobalDeeplinkEmailVerificationFragment2 {
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
        Intrinsics.checkNotNullParameter(value4, name4)
        Intrinsics.checkNotNullParameter(value5, name5)
        Intrinsics.checkNotNullParameter(value6, name6)
        Intrinsics.checkNotNullParameter(value7, name7)
        Intrinsics.checkNotNullParameter(value8, name8)
        Intrinsics.checkNotNullParameter(value9, name9)
        Intrinsics.checkNotNullParameter(value10, name10)
        Intrinsics.checkNotNullParameter(value11, name11)
        Intrinsics.checkNotNullParameter(value12, name12)
        return ActionGlobalDeeplinkEmailVerificationFragment2(
            destination,
            webUrl,
            token
        )
    }

    /**
     * A null name throws before matching. Matching is exact and case-sensitive, so "show" throws
     * IllegalArgumentException. This is the inverse of getVisibilityName.
     */
    @JvmStatic
    fun getVisibilityFromName(name: String?): Int {
        Objects.requireNonNull(name, "Name is null")
        val socialSecurityNumberVisibility =
            when (name) {
                "SHOW" -> 1
                "HIDE" -> 2
                else -> throw IllegalArgumentException("No enum constant com.adyen.checkout.card.SocialSecurityNumberVisibility.$name")
            }
        return socialSecurityNumberVisibility
    }

    /**
     * Any code other than 1 or 2 throws NullPointerException.
     */
    @JvmStatic
    fun getVisibilityName(socialSecurityNumberVisibility: Int): String {
        val name =
            when (socialSecurityNumberVisibility) {
                1 -> "SHOW"
                2 -> "HIDE"
                else -> throw NullPointerException()
            }

        return name
    }

    @JvmStatic
    @Composable
    fun addVerticalSpacer(
        spaceSize: Float,
        companion: Modifier.Companion,
        composer: Composer,
        p: Int
    ) {
        Spacer(companion.height(Dp(spaceSize)))
    }

    /**
     * Uses the float's raw IEEE bits, so 0f and -0f give different results because -0f has the
     * sign bit set. For example, m1 = 0f, p1 = 5 and p2 = 31 gives 155; larger values overflow and
     * wrap.
     */
    @JvmStatic
    fun hashCombine(m1: Float, p1: Int, p2: Int): Int {
        return (m1.toBits() + p1) * p2
    }
}
