/*
 * Holds a PriladexService as a public property and declares no operations of its own.
 */
package app.usecase.redeem

import app.calnetra.PriladexService

class RedeemRewardUseCase(val repository: PriladexService)
