/*
 * Fixed label lists for inbox sorting and status filtering, each label wrapped in a ScreenItem and
 * built once when the class loads.
 */
package app.filter;

import java.util.List;

import app.feedback.ScreenItem;

import kotlin.collections.CollectionsKt;

public final class InboxOptions 
{
    /**
     * Kotlin's listOf keeps the array order, so the five sort labels are offered in exactly this
     * sequence.
     */
    public static final List<ScreenItem> SORT_OPTIONS = CollectionsKt.listOf(
            new ScreenItem[]{new ScreenItem("A-Z"), new ScreenItem("Z-A"), new ScreenItem("Newest first"), new ScreenItem("Oldest first"), new ScreenItem("Expiring First")});
    public static final List<ScreenItem> STATUS_OPTIONS = CollectionsKt.listOf(
            new ScreenItem[]{new ScreenItem("Active"), new ScreenItem("Expired"), new ScreenItem("Used")});
}
