/*
 * Holds PathBuilder helpers, Fragment lookups, null-argument checks and Compose group helpers in a
 * companion. Instances act as a Function returning a database's attached databases and as a
 * ComponentFactory that delegates to the Firebase messaging registrar. Path helpers either start a
 * new builder at a moveTo and return it for more commands, or append to a builder the caller owns.
 * The group helpers open replaceable groups on the composer and leave them open, so the caller
 * must end each one with endReplaceableGroup, innermost first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.compose.helpers

import androidx.arch.core.util.Function
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import kotlin.jvm.internal.Intrinsics

class PathBuilders : Function<Any?, Any?>, ComponentFactory<Any> {

    companion object {
        // Shared instances
        @JvmField
        val INSTANCE = PathBuilders()

        @JvmField
        val OTHER_INSTANCE = PathBuilders()

        @JvmStatic
        fun createMovePath(startX: Float, startY: Float, moveDx: Float, moveDy: Float): PathBuilder =
            PathBuilder().apply { moveTo(startX, startY); moveToRelative(moveDx, moveDy) }

        @JvmStatic
        fun createVerticalStepPath(startX: Float, startY: Float, vOffset: Float, hOffset: Float, closeVOffset: Float): PathBuilder =
            PathBuilder().apply { moveTo(startX, startY); verticalLineToRelative(vOffset); horizontalLineTo(hOffset); verticalLineTo(closeVOffset) }

        @JvmStatic
        fun getActivityViewModelStore(fragment: Fragment, storeExpression: String): ViewModelStore {
            // Fails when the fragment is not attached; the store belongs to the activity, so it is
            // shared with other fragments of that activity.
            val viewModelStore = fragment.requireActivity().viewModelStore
            Intrinsics.checkNotNullExpressionValue(viewModelStore, storeExpression)
            return viewModelStore
        }

        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, value: Int, text: String): String {
            // The caller's builder keeps the appended text, and the returned String holds its
            // whole contents, so an empty builder with 4 and "y" gives "4y".
            builder.append(value)
            builder.append(text)
            return builder.toString()
        }

        @JvmStatic
        fun buildClosedHorizontalPath(builder: PathBuilder, x: Float, y: Float, endX: Float): List<PathNode> =
            builder.apply { lineTo(x, y); horizontalLineTo(endX).close() }.nodes

        /**
         * Runs the updater block, then opens two replaceable groups.
         */
        @JvmStatic
        fun invokeUpdaterBlock(
            changed: Int,
            block: Function3<SkippableUpdater<*>, Composer, Int, Unit>,
            updater: SkippableUpdater<*>,
            composer: Composer,
            firstKey: Int,
            secondKey: Int
        ) {
            // The block runs before either group opens, and the second group nests inside the
            // first, so the caller closes the secondKey group before the firstKey group.
            block.invoke(updater, composer, changed)
            composer.startReplaceableGroup(firstKey)
            composer.startReplaceableGroup(secondKey)
        }

        @JvmStatic
        fun checkApplierArgs(
            applier: Applier<*>?,
            applierName: String,
            slots: SlotWriter?,
            slotsName: String,
            rememberManager: RememberManager?,
            rememberManagerName: String
        ) {
            // Checks run in order, and the first null argument fails with a message that uses its
            // paired name, so the arguments after it are not checked.
            Intrinsics.checkNotNullParameter(applier, applierName)
            Intrinsics.checkNotNullParameter(slots, slotsName)
            Intrinsics.checkNotNullParameter(rememberManager, rememberManagerName)
        }

        @JvmStatic
        fun closeRelativePath(builder: PathBuilder, dy: Float, dx: Float, secondDy: Float) {
            builder.apply { verticalLineToRelative(dy); horizontalLineToRelative(dx); verticalLineToRelative(secondDy); close() }
        }

        @JvmStatic
        fun closeAndMove(builder: PathBuilder, x: Float, moveX: Float, moveY: Float, y: Float) {
            // close() ends the shape drawn to x, moveTo starts a new subpath, and
            // verticalLineTo(y) then draws from (moveX, moveY) to (moveX, y).
            builder.apply { horizontalLineTo(x); close(); moveTo(moveX, moveY); verticalLineTo(y) }
        }

        @JvmStatic
        fun checkStringArgs(
            first: String?,
            firstName: String,
            second: String?,
            secondName: String,
            third: String?,
            thirdName: String
        ) {
            // As in checkApplierArgs, a null first argument fails before second and third are
            // checked.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            Intrinsics.checkNotNullParameter(third, thirdName)
        }

        @JvmStatic
        fun startGroupAndCheckTrace(companion: WindowInsets.Companion?, companionName: String, composer: Composer, key: Int): Boolean {
            // The companion is checked before the group opens, so a null argument leaves the
            // composer untouched; the returned trace flag lets the caller decide whether to record
            // trace sections.
            Intrinsics.checkNotNullParameter(companion, companionName)
            composer.startReplaceableGroup(key)
            return isTraceInProgress()
        }

        @JvmStatic
        fun createRelativeLinePath(startX: Float, startY: Float, hOffset: Float, vOffset1: Float, vOffset2: Float): PathBuilder =
            PathBuilder().apply { moveTo(startX, startY); horizontalLineTo(hOffset); lineToRelative(vOffset1, vOffset2) }

        @JvmStatic
        fun buildRelativeLineClosedPath(builder: PathBuilder, dx: Float, dy: Float, hOffset: Float): List<PathNode> =
            builder.apply { lineToRelative(dx, dy); horizontalLineToRelative(hOffset).close() }.nodes

        @JvmStatic
        fun addVerticalHorizontalSteps(builder: PathBuilder, dy: Float, dx: Float, y: Float, secondDx: Float) {
            builder.apply { verticalLineToRelative(dy); horizontalLineToRelative(dx); verticalLineTo(y); horizontalLineToRelative(secondDx) }
        }

        @JvmStatic
        fun buildVerticalRelativeClosedPath(builder: PathBuilder, dy: Float, lineDx: Float, lineDy: Float): List<PathNode> =
            builder.apply { verticalLineToRelative(dy); lineToRelative(lineDx, lineDy).close() }.nodes

        @JvmStatic
        fun closeRelativeSteps(builder: PathBuilder, dx: Float, lineDx: Float, lineDy: Float, x: Float) {
            // From (0, 0), (dx=2, lineDx=1, lineDy=3, x=0) visits (2, 0), (3, 3), (0, 3), then
            // closes back to (0, 0).
            builder.apply { horizontalLineToRelative(dx); lineToRelative(lineDx, lineDy); horizontalLineTo(x); close() }
        }

        @JvmStatic
        fun addHorizontalLineSteps(builder: PathBuilder, x: Float, lineDx: Float, lineDy: Float, dx: Float) {
            builder.apply { horizontalLineTo(x); lineToRelative(lineDx, lineDy); horizontalLineToRelative(dx) }
        }

        @JvmStatic
        fun addAbsoluteVerticalSteps(builder: PathBuilder, y: Float, dx: Float, secondY: Float, x: Float) {
            // y, secondY and x are absolute and only dx is relative, so from (1, 0) with (5, 2, 9,
            // 0) the point visits (1, 5), (3, 5), (3, 9), (0, 9).
            builder.apply { verticalLineTo(y); horizontalLineToRelative(dx); verticalLineTo(secondY); horizontalLineTo(x) }
        }
    }

    /**
     * Builds a new registrar on each call, takes the first component it lists and passes the same
     * container to that component's factory.
     */
    override fun create(container: ComponentContainer): Any = FirebaseMessagingRegistrar().components[0].factory.create(container)

    /**
     * Casts the input and returns the database's attached databases as name and path pairs; a null
     * or non-database input makes the cast throw.
     */
    override fun apply(input: Any?): Any? = (input as SupportSQLiteDatabase).attachedDbs
}
