/*
 * Builds Compose vector paths and reads one Crashlytics file entry from JSON. Path helpers either
 * start a PathBuilder with moveTo and leave it open, or extend a builder passed in, sometimes
 * closing it and returning its nodes, so one helper can start a shape and another finish it. Two
 * helpers end nested Compose groups in a fixed order that must mirror how the caller opened them.
 */
package app.compose.helpers

import android.util.Base64
import android.util.JsonReader
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import records.StringTriple

object JsonFileAdapter {
    /**
     * From (0, 0), deltaY 5 then deltaX 3 end at (3, 5), and the path stays open.
     */
    fun buildVerticalPath(startX: Float, startY: Float, deltaY: Float, deltaX: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineToRelative(deltaY)
            horizontalLineToRelative(deltaX)
        }

    fun buildVerticalStepPath(startX: Float, startY: Float, endY: Float, deltaX: Float, deltaY: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineTo(endY)
            horizontalLineToRelative(deltaX)
            verticalLineToRelative(deltaY)
        }

    /**
     * Absolute and relative steps mix. From (0, 0), endX 4, deltaY 2, deltaX -1 and endY 6 pass
     * (4, 0), (4, 2), (3, 2), (3, 6) before close.
     */
    fun closeStepPath(builder: PathBuilder, endX: Float, deltaY: Float, deltaX: Float, endY: Float): List<PathNode> {
        builder.horizontalLineTo(endX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineTo(endY)
        builder.close()
        return builder.nodes
    }

    /**
     * All nine checks run in order, so the first null reported is the lowest-numbered. The checked
     * values are not stored; only first, second and third make the triple.
     */
    fun createRecord(
        value1: String?, name1: String?,
        value2: String?, name2: String?,
        value3: String?, name3: String?,
        value4: String?, name4: String?,
        value5: String?, name5: String?,
        value6: String?, name6: String?,
        value7: String?, name7: String?,
        value8: String?, name8: String?,
        value9: String?, name9: String?,
        first: String,
        second: String,
        third: String
    ): StringTriple {
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
        Intrinsics.checkNotNullParameter(value4, name4)
        Intrinsics.checkNotNullParameter(value5, name5)
        Intrinsics.checkNotNullParameter(value6, name6)
        Intrinsics.checkNotNullParameter(value7, name7)
        Intrinsics.checkNotNullParameter(value8, name8)
        Intrinsics.checkNotNullParameter(value9, name9)
        return StringTriple(first, second, third)
    }

    /**
     * Content runs first with changed as its second argument. Then the groups close innermost
     * first: three replaceable groups, the node, then two more. This must mirror the caller's
     * starts, or the composer's group stack is left unbalanced.
     */
    fun endGroups(changed: Int, content: Function2<Composer, Int, Unit>, composer: Composer) {
        content.invoke(composer, changed)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    fun appendLineRelativeClose(builder: PathBuilder, deltaX: Float, deltaY: Float, deltaX2: Float, deltaY2: Float) {
        builder.lineToRelative(deltaX, deltaY)
        builder.lineToRelative(deltaX2, deltaY2)
        builder.close()
    }

    /**
     * Uses the same closing order as endGroups, minus its first replaceable group and without
     * content. The trace check comes after all groups are ended.
     */
    fun endGroupsTracing(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    fun buildRelativeLinePath(startX: Float, startY: Float, deltaY: Float, lineDeltaX: Float, lineDeltaY: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineToRelative(deltaY)
            lineToRelative(lineDeltaX, lineDeltaY)
        }

    fun appendVerticalClose(builder: PathBuilder, endY: Float, nextX: Float, nextY: Float, endX: Float) {
        builder.verticalLineTo(endY)
        builder.close()
        builder.moveTo(nextX, nextY)
        builder.horizontalLineTo(endX)
    }

    fun buildVerticalLinePath(startX: Float, startY: Float, endY: Float, lineDeltaX: Float, lineDeltaY: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineTo(endY)
            lineToRelative(lineDeltaX, lineDeltaY)
        }

    fun moveCloseVertical(builder: PathBuilder, deltaY: Float, deltaX: Float, nextX: Float, nextY: Float) {
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
        builder.close()
        builder.moveTo(nextX, nextY)
    }

    fun appendHorizontalSteps(builder: PathBuilder, deltaX: Float, deltaY: Float, endX: Float, endY: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineTo(endX)
        builder.verticalLineTo(endY)
        builder.close()
    }

    fun moveCloseStep(builder: PathBuilder, deltaY: Float, endX: Float, nextX: Float, nextY: Float) {
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineTo(endX)
        builder.close()
        builder.moveTo(nextX, nextY)
    }

    fun appendLineClose(builder: PathBuilder, deltaX: Float, deltaY: Float, x: Float, y: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.lineTo(x, y)
        builder.close()
    }

    /**
     * Reads exactly one JSON object, so the reader must be positioned at its opening brace.
     */
    @Throws(IOException::class)
    fun b(reader: JsonReader): Any {
        val builder = CrashlyticsReport.FilesPayload.File.builder()

        reader.beginObject()
        while (reader.hasNext()) {
            // "filename" is read as a string, and "contents" is decoded from Base64 with NO_WRAP
            // into bytes, where malformed Base64 throws IllegalArgumentException. Other names are
            // skipped with skipValue so the reader stays on the next name.
            when (reader.nextName()) {
                "filename" -> builder.setFilename(reader.nextString())
                "contents" -> builder.setContents(Base64.decode(reader.nextString(), Base64.NO_WRAP))
                else -> reader.skipValue()
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()

        return builder.build()
    }

    /**
     * Ids 1 to 10 map to token names. Any other id, zero included, yields the text "null".
     */
    fun describeToken(id: Int): String =
        when (id) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
}
