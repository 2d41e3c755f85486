/*
 * Deletes a directory's contents depth-first and leaves the directory itself in place. A missing
 * directory is ignored, and deletion continues past errors, rethrowing only the first one.
 */
package app.imageload

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path

object FileDeleter {
    fun deleteRecursively(fileSystem: FileSystem, file: Path) {
        val children = try {
            fileSystem.list(file)
        } catch (e: FileNotFoundException) {
            return
        }

        var firstException: IOException? = null
        for (child in children) {
            try {
                if (fileSystem.metadata(child).isDirectory) {
                    // Each directory is emptied first, since deleting a non-empty one fails.
                    deleteRecursively(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }
        firstException?.let { throw it }
    }
}
