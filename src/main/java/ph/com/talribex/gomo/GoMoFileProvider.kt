package ph.com.talribex.gomo

import androidx.core.content.FileProvider

/**
 * The application's own file provider class, based on the AndroidX FileProvider.
 * @see androidx.core.content.FileProvider
 * @constructor Passes the file paths XML resource to the parent's constructor.
 */
class GoMoFileProvider : FileProvider(R.xml.gomo_file_paths) {
}
