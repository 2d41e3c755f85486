package app.config

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

/** Configuration API Service endpoint. */
interface GetConfigurationApiService {
    /**
     * Headers and parameters are supplied on every call, so each caller must build them itself.
     */
    @o_2("api/v3/ossgomo/get_configuration")
    suspend fun getConfiguration(
        @j_2 header: Map<String, String>,
        @a_2 configurationParams: GetConfigurationParams,
    ): a0_2<GetConfigurationResponse>
}
