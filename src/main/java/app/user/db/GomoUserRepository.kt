/*
 * Takes three dependencies but stores only gomoProfileService as a property.
 */
package app.user.db

internal class GomoUserRepository(
    gomoUserQueryDao: UpdateSecretUseCase,
    gomoUserDataUpdater: GomoUserDataUpdater,
    private val gomoProfileService: gomo.repository.GomoUserRepository,
)
