package usecase

/**
 * Receiver of ComposeHelpers3.resolveService, the module whose Retrofit provides-method that helper
 * was outlined from; the code holds nothing else of it.
 */
class AddAddressUseCase
