/*
 * Wraps one value whose type depends on the constructor used. It can be key byte arrays checked
 * against KeyParameters, a new PoolDelegate over Scheduler.INSTANCE, or a passed-in service stored
 * as is. Readers must cast value to the type their constructor stored.
 */
package security.keys

import app.payment3.PaymentGateway
import app.prefs.PreferencesManager
import app.scr2.ScrRepository
import app.task.TaskHandler
import auth.AuthApiService2
import crypto.ByteArrays
import crypto.KeyParameters
import data.deviceid.DeviceIdDao
import pool.PoolDelegate
import tasks.Scheduler
import java.util.Objects

// Holds one of several unrelated values, depending on the constructor used.
class ServiceHolder {

    @JvmField
    val value: Any?

    constructor(params: KeyParameters, publicKey: Array<ByteArray>) {
        Objects.requireNonNull(params, "params == null")
        // The checks run in order: no null element, then element count equals keyCount, then each
        // length equals keySize. The first failure throws; for example, with keyCount 2 and
        // keySize 32, a 31-byte element fails as "wrong publicKey format".
        if (publicKey.any(Objects::isNull)) {
            throw NullPointerException("publicKey byte array == null")
        } else if (publicKey.size != params.keyCount) {
            throw IllegalArgumentException("wrong publicKey size")
        } else if (publicKey.any { it.size != params.keySize }) {
            throw IllegalArgumentException("wrong publicKey format")
        } else {
            // The value is assigned only after every check has passed.
            this.value = ByteArrays.copyOf(publicKey)
        }
    }

    constructor() {
        // Each call builds its own PoolDelegate.
        this.value = PoolDelegate(Scheduler.INSTANCE)
    }

    constructor(preferenceManager: PreferencesManager) {
        this.value = preferenceManager
    }

    /**
     * This is the only constructor with a nullable parameter, so value can be null here.
     */
    constructor(taskHandler: TaskHandler?) {
        this.value = taskHandler
    }

    constructor(paymentService: PaymentGateway) {
        this.value = paymentService
    }

    constructor(dao: DeviceIdDao) {
        this.value = dao
    }

    constructor(authService: AuthApiService2) {
        this.value = authService
    }

    constructor(scrService: ScrRepository) {
        this.value = scrService
    }
}
