/*
 * Declares a repository over PortingApi and PreferencesManager, both kept as private constructor
 * properties.
 */
package app.porting

import app.prefs.PreferencesManager
import porting.PortingApi

class PortingRepository(
    private val portingApiService: PortingApi,
    private val preferencesManager: PreferencesManager
)
