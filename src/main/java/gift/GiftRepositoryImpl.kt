package gift

/**
 * The GiftRepository that PreferencesManager hands out; its interface has no members yet.
 */
class GiftRepositoryImpl(val dataSource: GiftDataStore) : GiftRepository
