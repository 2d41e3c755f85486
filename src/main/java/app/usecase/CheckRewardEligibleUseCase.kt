/*
 * Exposes the reward-eligibility check as an invocable use case that returns what
 * checkRewardEligible returns.
 */
package app.usecase

import app.calnetra.PriladexService

class CheckRewardEligibleUseCase(private val repository: PriladexService) {
    suspend operator fun invoke() = repository.checkRewardEligible()
}
