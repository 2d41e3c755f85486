/*
 * Maps integer bucket codes to named kinds, with NONE covering 0 and every unrecognised code.
 */
package ph.com.talribex.model.balance

/**
 * Constant bucket types,
 */
enum class BucketType(val type:Int) {
    UNLIMITED(1),
    VOLUME(2),
    MONETARY(3),
    NONE(0);

    companion object {
        /**
         * For example, 2 gives VOLUME, while 7 or -1 falls through to NONE.
         */
        fun getBucketType(type:Int) = when(type) {
            UNLIMITED.type -> UNLIMITED
            VOLUME.type ->  VOLUME
            MONETARY.type -> MONETARY
            else -> NONE
        }
    }
}
