package ph.com.talribex.common.errors.sim

/**
 * Raw numeric result codes for the OTP verify and create calls, kept as compile-time constants so
 * they can serve as `when` branch labels. Several numbers are shared by two names, such as 2, 18
 * and 30, so one raw code can match more than one constant.
 */
const val VERIFY_CHALLENGE_NOT_MATCH = 2
const val VERIFY_CHALLENGE_EXPIRED = 25
const val VERIFY_INVALID_CHALLENGE_ID = 3
const val VERIFY_CHALLENGE_SAME_PIN_ERROR_CODE = 30
const val VERIFY_OTP_ALREADY_VERIFIED = 23
const val VERIFY_OTP_EXPIRED = 20
const val VERIFY_OTP_HIT_LOCKED = 21
const val VERIFY_INVALID_OTP_CODE = 11

/**
 * The SCR verify codes sit in their own range, 37 to 40.
 */
const val VERIFY_SCR_OTP_ALREADY_USED = 37
const val VERIFY_SCR_OTP_EXPIRED = 38
const val VERIFY_SCR_OTP_INVALID = 39
const val VERIFY_SCR_OTP_HIT_LOCKED = 40

const val CREATE_OTP_STATE_INVALID = 17
const val OTP_SERVICE_BLOCKED = 2

// Port-in OTP errors
const val CREATE_OTP_ALREADY_PORT_IN = 5

const val CREATE_OTP_BLOCK_GOMO_USER = 6
const val CREATE_OTP_PRE_PORT_IN_HAS_NOT_APPLICATION = 18

const val CREATE_OTO_MSISDN_NOT_FOUND = 18
const val CREATE_OTP_GENERATE_LIMIT = 19

/* Msisdn and ICCID mapping not found. */
const val CREATE_OTP_MSISDN_ICCID_NOT_FOUND = 26

//(Ownership)
const val CREATE_OTP_MSISDN_OWNERSHIP_NOT_FOUND = 31
const val CREATE_OTP_ONLY_SIM_REPLACEMENT = 35

const val CREATE_OTP_SIM_EXPIRED = 30

const val CREATE_OTP_REGENERATE_PERIOD_LIMIT = 27

const val CREATE_OTP_NOT_SIM_REPLACEMENT = 34
