/*
 * Implements GomoUserRepository; its constructor parameter is not stored.
 */
package gomo.repository

import app.user.db.UpdateSecretUseCase

internal class ProfileService(
    getGomoUserCall: UpdateSecretUseCase,
) : GomoUserRepository
