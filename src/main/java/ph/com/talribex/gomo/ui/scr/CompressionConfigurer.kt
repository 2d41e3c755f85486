/*
 * Keeps a file size and passes it, with each Compression config it receives, to configCompression.
 */
package ph.com.talribex.gomo.ui.scr

import id.zelory.compressor.constraint.Compression

internal class CompressionConfigurer(
    private val fileSize: Long,
) : (Compression) -> Unit {

    override fun invoke(config: Compression) {
        configCompression(fileSize, config)
    }

}
