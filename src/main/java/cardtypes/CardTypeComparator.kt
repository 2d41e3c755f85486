package cardtypes

import card.detection.DetectedCardType

/**
 * Orders detected card types so that those whose tx variant matches "plcc" or "cbcc" come first.
 */
class CardTypeComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Throws ClassCastException if an element is not a DetectedCardType.
        val secondCard = second as DetectedCardType
        val isSecondPlccOrCbcc = secondCard.cardType.txVariant.contains("plcc") ||
                secondCard.cardType.txVariant.contains("cbcc")

        val firstCard = first as DetectedCardType
        val isFirstPlccOrCbcc = firstCard.cardType.txVariant.contains("plcc") ||
                firstCard.cardType.txVariant.contains("cbcc")

        // Since false < true, a flagged first card against an unflagged second gives -1 and sorts
        // first; equal flags give 0.
        return isSecondPlccOrCbcc.compareTo(isFirstPlccOrCbcc)
    }
}
