/*
 * Drives SCRApiViewModel against a BackendStub, with ScrTestGraph supplying the domain managers,
 * the preferences and the token map it works on. JUnit builds a new instance for each test, so
 * each test gets its own backend and graph, and stop() shuts them down afterwards. The first test
 * registers a subscriber through the auth API with an SCR OTP certificate and keeps the access
 * token and UserSession.user in place. It then calls startSCR with personal info, an address and
 * two image URIs written to the cache directory. The second test round-trips PersonalInfo through
 * Java serialization.
 */
package ph.com.talribex.gomo.ui.scr

import android.app.Application
import android.net.Uri
import app.di.UserSession
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.scr.resource.IDType
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Date

/**
 * Submitting the SCR through SCRApiViewModel against the stand-in: customer token, the
 * selfie and the ID image uploaded as base64 data URIs (document ids from the Location header),
 * the bulk upsert with its registration number, then the status polled until completed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ScrSubmitTest {
    private val graph = ScrTestGraph(BackendStub.start(0))
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // UserSession.user is static state, so it is cleared here to keep a signed-in user from
        // reaching the next test.
        UserSession.user = null
        graph.backend.stop()
    }

    /**
     * Writes a short fixed byte sequence to the named file under the cache directory and returns
     * its file URI as a string, the form UploadRes carries. Reusing a name overwrites the file.
     */
    private fun image(name: String): String =
        Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70)) }).toString()

    @Test
    fun documentsUploadedThenRegistrationCompletes() {
        val msisdn = "9170000003"
        // Registration needs an OTP certificate for this MSISDN, so scrOtpCertificate runs the SCR
        // OTP endpoints first. The response supplies the user_id and access_token used below.
        val registered = graph.post(
            "/api/v3/user/register",
            """{"login_id":"$msisdn","login_secret":"2580","device_id":"device-1","application_id":"app",
               "user_properties":{"first_name":"Ana","last_name":"Reyes","email":"ana@example.com"},
               "otp_certificate":"${graph.scrOtpCertificate(msisdn)}"}"""
        )
        // The order matters here: the token and UserSession.user are in place before the view
        // model is built and before startSCR runs.
        graph.tokens["api"] = registered.getString("access_token")
        UserSession.user = User(registered.getString("user_id"), false, "ana@example.com", "Ana", "Reyes", null,
            "Filipino", "Female", null, null, null, msisdn, false)

        val viewModel = SCRApiViewModel(graph.scrDomainManager, graph.preferences, graph.userDomainManager,
            graph.authDomainManager, graph.preferenceDomainManager, app)
        // startSCR runs with an OTP reference id already set. The test sets a fixed one directly
        // instead of going through an OTP screen.
        viewModel.otpReferenceId = "ref-1"
        viewModel.startSCR(
            PersonalInfo(msisdn, "Ana", "Reyes", middleName = " ", birthday = Date(631152000000L)),
            HomeAddress("12", "Rizal St", "", Province("Metro Manila", "PR01"), City("Makati", "CT0101"),
                Barangay("Poblacion", "BG010101"), "Luzon"),
            PHIDUpload("Filipino", RegistrationType.PH_SIM_OWNER.typeName, IDType.PH_ID.typeName, "1234-5678-9012",
                selfieRes = UploadRes("selfie.jpg", image("selfie.jpg")), idUploadRes = UploadRes("id.jpg", image("id.jpg")))
        )
        // startSCR works asynchronously. The test waits up to 20 seconds for scrStatus to leave
        // Initial, and only then reads the results.
        idleUntil(20_000) { viewModel.scrStatus.value != GetSCRStatusResult.Initial }

        // The success path shows as no error, a registration number starting with REG, COMPLETED,
        // Succeed, and loading switched off.
        val result = viewModel.scrFlowResult.value!!
        assertEquals(null, result.error)
        assertTrue(result.registrationNumber.orEmpty().startsWith("REG"))
        assertEquals(SCRFlowStatus.COMPLETED, result.scrFlowStatus)
        assertEquals(GetSCRStatusResult.Succeed, viewModel.scrStatus.value)
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun personalInfoSurvivesSerialization() {
        // firstNameField is set after construction and the object is then copied, so the final
        // assertion checks that the value survives copy() as well as serialization.
        val info = PersonalInfo("9170000003", "Ana", "Reyes").apply { firstNameField = "Anna" }.copy()
        // The object is written into memory and read back. For this to work, PersonalInfo and
        // everything it holds must be Serializable; otherwise writeObject throws
        // NotSerializableException.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(info) } }.toByteArray()
        val read = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as PersonalInfo
        assertEquals(info, read)
        assertEquals("Anna", read.firstNameField)
    }
}
