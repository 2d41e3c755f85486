package app.io

import app.internal.PathUtil
import java.io.File
import java.nio.file.Path
import java.nio.file.Paths
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * A hierarchical path name like `/etc` or `C:\Windows`. Paths are immutable.
 */
class FilePath(val bytes: ByteString) : Comparable<FilePath> {

    /** Returns the leading part of this path up to [PathUtil.lastSeperatorIndex], or `null` if there is none. */
    val parentByIndex: FilePath?
        get() {
            val index = PathUtil.lastSeperatorIndex(this)
            return when {
                index == -1 -> {
                    null
                }
                else -> {
                    // The byte at index is excluded, so the result holds no trailing separator.
                    FilePath(bytes.substring(0, index))
                }
            }
        }

    /** Returns the segments after the leading part of this path, split at `/` and `\`. */
    val segmentBytes: List<ByteString>
        get() {
            val result = ArrayList<ByteString>()
            var index = PathUtil.rootLength(this)
            if (index == -1) {
                index = 0
            } else if (index < bytes.size && bytes[index] == '\\'.code.toByte()) {
                index++
            }
            var segmentStart = index
            // Each separator closes a segment, so two adjacent separators yield an empty segment.
            for (i in index until bytes.size) {
                if (bytes[i] == '/'.code.toByte() || bytes[i] == '\\'.code.toByte()) {
                    result.add(bytes.substring(segmentStart, i))
                    segmentStart = i + 1
                }
            }
            // A trailing separator adds no final empty segment.
            if (segmentStart < bytes.size) {
                result.add(bytes.substring(segmentStart, bytes.size))
            }
            return result
        }

    /**
     * Returns the parent of this path, or `null` if this path has no parent.
     */
    @get:JvmName("parent")
    val parent: FilePath?
        get() {
            return when {
                // The current directory and a bare root have no parent.
                bytes == PathUtil.DOT -> null
                bytes == PathUtil.SLASH -> null
                bytes == PathUtil.BACKSLASH -> null
                // A path whose last segment is ".." has no parent.
                bytes.endsWith(PathUtil.DOT_DOT) &&
                    (bytes.size == 2 ||
                        bytes.rangeEquals(bytes.size - 3, PathUtil.SLASH, 1) ||
                        bytes.rangeEquals(bytes.size - 3, PathUtil.BACKSLASH, 1)) -> null
                else -> {
                    val rootLength = PathUtil.lastSeperatorIndex(this)

                    // Example: "C:\x\y" gives "C:\", while "C:\" itself has none.
                    if (rootLength == 2 && volumeLetter != null) {
                        when {
                            bytes.size == 3 -> {
                                null
                            }
                            else -> {
                                FilePath(bytes.substring(0, 3))
                            }
                        }
                    } else if (rootLength == 1 && bytes.startsWith(PathUtil.BACKSLASH)) {
                        null
                    } else if (rootLength == -1 && volumeLetter != null) {
                        when {
                            bytes.size == 2 -> {
                                null
                            }
                            else -> {
                                FilePath(bytes.substring(0, 2))
                            }
                        }
                    } else if (rootLength == -1) {
                        FilePath(PathUtil.DOT)
                    } else if (rootLength == 0) {
                        FilePath(bytes.substring(0, 1))
                    } else {
                        FilePath(bytes.substring(0, rootLength))
                    }
                }
            }
        }

    /**
     * Returns the volume letter of this path, or `null` if this path has no volume letter. The
     * volume letter is a single alphabet character that precedes a `:` on Windows-style paths.
     */
    @get:JvmName("volumeLetter")
    val volumeLetter: Char?
        get() {
            // A volume letter is reported only when the path contains no '/', so "C:\dir"
            // qualifies and "C:/dir" does not.
            if (bytes.indexOf(PathUtil.SLASH) == -1 && bytes.size >= 2 && bytes[1] == ':'.code.toByte()) {
                val c = bytes[0].toInt().toChar()
                if (c in 'a'..'z' || c in 'A'..'Z') {
                    return c
                }
            }
            return null
        }

    /** Returns the full path string. */
    override fun toString() = bytes.utf8()

    /**
     * Equality and order use the raw bytes, so "a/b" and "a\b" are different paths.
     */
    override fun equals(other: Any?) = other is FilePath && other.bytes == bytes

    override fun hashCode() = bytes.hashCode()

    override fun compareTo(other: FilePath) = bytes.compareTo(other.bytes)

    /** Resolves [child] against this path. */
    fun resolve(child: String): FilePath {
        val buffer = Buffer()
        buffer.writeUtf8(child)
        // The child is parsed and resolved without normalization.
        return PathUtil.resolve(this, PathUtil.buildPath(buffer, false), false)
    }

    /** Returns the file this path represents. This is equivalent to `File(toString())`. */
    fun toFile(): File = File(toString())

    /** Returns this path as a [java.nio.file.Path]. */
    @IgnoreJRERequirement
    fun toPath(): Path = Paths.get(toString())

    companion object {

        /** File name separator. "/" on UNIX, "\" on Windows. */
        @JvmField
        val separator: String = File.separator

        /** Returns a new [FilePath] instance built from this [File] instance. */
        @JvmStatic
        @JvmName("get")
        fun File.toOkioPath(): FilePath = toString().toFilePath(false)

        /** Returns a new [FilePath] instance built from this [String] instance. */
        @JvmStatic
        @JvmName("get")
        @JvmOverloads
        fun String.toFilePath(normalize: Boolean = false): FilePath {
            val buffer = Buffer()
            buffer.writeUtf8(this)
            // The File overload always passes normalize = false.
            return PathUtil.buildPath(buffer, normalize)
        }
    }
}
