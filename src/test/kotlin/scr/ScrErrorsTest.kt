/*
 * Every call goes through the graph's SCR domain manager for one StubAccount, and each result is
 * read through its error or its value. The single test runs in a fixed order. First come the
 * status check and a bogus filing before anything exists, then a real upload and filing, then the
 * same filing again.
 */
package scr

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.scr.BulkUpsertRequestError
import ph.com.talribex.common.errors.scr.GetSCRStatusError
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.scr.ScrTestGraph
import ph.com.talribex.model.scr.BulkUpsertRequestAdditional
import ph.com.talribex.model.scr.BulkUpsertRequestAddressInfo
import ph.com.talribex.model.scr.BulkUpsertRequestDocuments
import ph.com.talribex.model.scr.BulkUpsertRequestParams
import ph.com.talribex.model.scr.BulkUpsertRequestProperties
import ph.com.talribex.model.scr.BulkUpsertRequestUserInfo
import ph.com.talribex.model.scr.SCRStatusParams
import ph.com.talribex.model.scr.UploadProofHeaderParams

/**
 * The SCR calls' error mapping against the stand-in (the filing itself: ScrSubmitTest): no registration yet is
 * NotFound, a filing naming a document never uploaded is Failed, and filing again once registered is NotAllowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ScrErrorsTest {
    private val graph = ScrTestGraph(BackendStub.start(0))
    private val account = StubAccount(graph.backend)
    private val scr = graph.scrDomainManager

    @After
    fun stop() = graph.backend.stop()

    /**
     * Only the document id varies, so the two filings that name the uploaded document are
     * identical.
     */
    private fun filing(documentId: String) = BulkUpsertRequestParams(account.userId, user_properties = BulkUpsertRequestProperties(
        "9170000001", "ref-1", 1, BulkUpsertRequestUserInfo("Ana", null, "Cruz", null, "2000-01-01", "Female", "Filipino", null),
        BulkUpsertRequestAddressInfo("12", "Rizal St", null, "BG010101"), listOf(BulkUpsertRequestDocuments(1, null, "1234", documentId)),
        BulkUpsertRequestAdditional()))

    @Test
    fun unfiledUnknownDocumentAndRefilingMapToTheirErrors() = runBlocking {
        // Puts the account's token under "api", the graph's token entry, before any SCR call is
        // made.
        graph.tokens["api"] = account.token
        assertEquals(GetSCRStatusError.NotFound, scr.getScrStatus(SCRStatusParams(account.userId), false).error)
        assertEquals(BulkUpsertRequestError.Failed, scr.bulkUpsert(filing("doc_none")).error)

        // The upload's Location is the document id that the filing then names. The !! calls fail
        // the test if the upload failed.
        val document = scr.uploadProof(UploadProofHeaderParams(account.token, xMsisdn = "9170000001", otpReferenceId = "ref-1",
            userToken = account.token), "/9j/4AAQ").value!!.Location!!
        // value!! requires this filing to succeed.
        scr.bulkUpsert(filing(document)).value!!
        // The status now reads completed, so the repeat filing below meets a registered user.
        assertEquals("completed", scr.getScrStatus(SCRStatusParams(account.userId), true).value!!.status)
        assertEquals(BulkUpsertRequestError.NotAllowed, scr.bulkUpsert(filing(document)).error)
    }

    @Test
    fun uploadHeadersCarryTheUserToken() {
        // toMap writes userToken under the UserToken header name.
        val headers = UploadProofHeaderParams("Bearer api", xMsisdn = "9170000001", otpReferenceId = "ref-1", userToken = "ct_1").toMap()
        assertEquals("ct_1", headers["UserToken"])
    }
}
