/*
 * Supplies the device id as a non-null String from a suspending call.
 */
package app.deviceid

interface DeviceIdRepository {
    suspend fun getDeviceId(): String
}
