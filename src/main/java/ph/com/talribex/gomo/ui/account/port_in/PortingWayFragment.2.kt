package ph.com.talribex.gomo.ui.account.port_in

/**
 * These values are the strings other code compares against; changing the text breaks those
 * matches.
 */
const val CHECK_PORT_IN_STATUS = "check_port_in_status"
const val PORT_IN_APPLICATION = "port_in_application"
