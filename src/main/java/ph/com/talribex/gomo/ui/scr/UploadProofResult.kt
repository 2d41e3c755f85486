/*
 * Holds an upload's success flag and a location, which may be null.
 */
package ph.com.talribex.gomo.ui.scr

data class UploadProofResult(val isSucceed:Boolean,val location:String?)
