package ph.com.talribex.backendstub

/** The addresses the stand-in has e-mailed a verification link to, one entry a link (its state is package-private). */
fun BackendStub.emailLinksSent(): List<String> = state().otps.values.filter { it.kind == "email" }.map { State.str(it.data, "email") }
