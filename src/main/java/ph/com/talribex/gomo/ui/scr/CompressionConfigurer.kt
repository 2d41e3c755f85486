package ph.com.talribex.gomo.ui.scr

import ch.ImageCompressor

/**
 * Binds fileSize so configCompression can be passed as a one-argument compressor config.
 */
internal class CompressionConfigurer(
    private val fileSize: Long,
) : (ImageCompressor) -> Unit {

    override fun invoke(configi: ImageCompressor) {
        configCompression(fileSize, configi)
    }

}
