package device

/** The product analytics' ids for this device and its current session, which the web app joins to its own. */
interface DeviceIdService {
    fun deviceId(): String?
    fun sessionId(): Long
}
