package app.imageload

import java.io.FileNotFoundException
import java.io.IOException
import app.io.k_2
import app.io.z_2

object FileDeleter {
    /**
     * A FileNotFoundException from the first call ends quietly; other errors per child are held
     * until every child is tried.
     */
    fun deleteRecursively(fileSystem: k_2, file: z_2) {
        val children = try {
            fileSystem.g(file)
        } catch (e: FileNotFoundException) {
            return
        }

        var firstException: IOException? = null
        for (child in children) {
            try {
                if (fileSystem.h(child).b) {
                    deleteRecursively(fileSystem, child)
                }
                fileSystem.d(child)
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }
        // Only the first error is rethrown; later ones are dropped.
        firstException?.let { throw it }
    }
}
