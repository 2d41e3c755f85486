/*
 * Empty marker interface; implementers gain the dLog and eLog extension helpers.
 */
package ph.com.talribex.common.log

interface LogTag
