package gift

interface GiftRepository
