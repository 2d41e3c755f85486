package app.scr2

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2

interface UploadScrApi {
    /**
     * The body is a ready-made string. No response body is modelled, so the result carries Unit.
     */
    @o_2("api/v3/ossgomo/prod/upload_scr")
    suspend fun uploadScr(
        @j_2 headers: Map<String, String>,
        @a_2 body: String
    ): a0_2<Unit>
}
