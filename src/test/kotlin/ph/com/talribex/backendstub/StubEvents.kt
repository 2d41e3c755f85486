package ph.com.talribex.backendstub

import com.google.gson.JsonElement

/** The analytics events the stand-in has received (its state is package-private). */
fun BackendStub.receivedEvents(): List<JsonElement> = state().events

/** The push token the stand-in holds for user [userId]. */
fun BackendStub.pushToken(userId: String): String? = state().users[userId]?.pushToken

/** The caller message ids of user [userId]'s inbox, newest first. */
fun BackendStub.inboxCallerIds(userId: String): List<Any?> = state().users[userId]!!.inbox.map { it["caller_message_id"] }
