package app.converter.json

import kh.f_2
import ma.a0_2
import ma.v_2
import com.squareup.moshi.JsonAdapter
import t8.r_2
import app.io.e_2

// Serializes a request value to a JSON request body with the given adapter.
class JsonRequestBodyConverter<T> internal constructor(private val adapter: JsonAdapter<T>) :
        f_2<T, a0_2> {
    override fun convert(value: T): a0_2 {
        val buffer = e_2()
        val jsonWriter = r_2(buffer)
        // The adapter writes the whole value into the buffer before the body is built from it.
        adapter.toJson(jsonWriter, value)
        return a0_2(mediaType, buffer.d0())
    }

    companion object {

        /**
         * Built once and shared by every converter, so all bodies are tagged as UTF-8 JSON.
         */
        private val mediaType = v_2.d.a("application/json; charset=UTF-8")
    }
}
