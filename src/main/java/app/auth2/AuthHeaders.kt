/*
 * Reads the stored API token and device id from preferences to build request header maps. One map
 * carries the token, client version and device id, one omits the token, and a variant merges in
 * caller headers.
 */
package app.auth2

import app.prefs.PreferencesManager

suspend fun buildAuthHeaders(preferences: PreferencesManager): Map<String, String> {
    val token = preferences.tokenPrefsRepository.getApiToken().value.orEmpty()
    val deviceId = preferences.deviceIdRepository.getDeviceId()
    return buildMap {
        put("Authorization", token)
        put("x-client-version", "1.7.0")
        put("lf-client-unique-id", deviceId)
    }
}

suspend fun buildAuthHeadersWith(
    preferences: PreferencesManager,
    extraHeaders: Map<String, String>,
): Map<String, String> {
    // On duplicate keys the right-hand map wins, so extraHeaders can replace any auth header.
    return buildAuthHeaders(preferences) + extraHeaders
}

suspend fun buildClientHeaders(preferences: PreferencesManager): Map<String, String> {
    val deviceId = preferences.deviceIdRepository.getDeviceId()
    return buildMap {
        put("x-client-version", "1.7.0")
        put("lf-client-unique-id", deviceId)
    }
}

/**
 * Unlike buildAuthHeaders, a missing token is returned as null here.
 */
suspend fun fetchAuthToken(preferences: PreferencesManager): String? {
    return preferences.tokenPrefsRepository.getApiToken().value
}
