package otp

import app.auth4.NetworkService

//OtpRepository no coroutine
class OtpRepository(private val networkService: NetworkService) {
    //otp
    private val otpApi = networkService.getSimBusinessService()
}
