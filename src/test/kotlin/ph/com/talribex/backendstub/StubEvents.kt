package ph.com.talribex.backendstub

import com.google.gson.JsonElement

/** The analytics events the stand-in has received (its state is package-private). */
fun BackendStub.receivedEvents(): List<JsonElement> = state().events
