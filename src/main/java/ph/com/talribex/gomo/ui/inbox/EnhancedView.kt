/*
 * Holds one nullable message string, with equality, hashing and copy generated by the data class.
 */
package ph.com.talribex.gomo.ui.inbox

data class EnhancedView(val message: String?)
