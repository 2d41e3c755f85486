/*
 * Holds two fixed ScreenItem lists that are built once when the class loads: six sort choices and
 * fourteen category names, both shared through static fields.
 */
package app.offer;

import java.util.List;

import app.feedback.ScreenItem;
import kotlin.collections.CollectionsKt;

public final class FilterOptions {

    /**
     * The sort labels come in adjacent opposite pairs: A-Z and Z-A, highest and lowest GB, newest
     * and oldest.
     */
    public static final List<ScreenItem> sortOptions =
            CollectionsKt.listOf(new ScreenItem[]{
                    new ScreenItem("A-Z"),
                    new ScreenItem("Z-A"),
                    new ScreenItem("GB: Highest First"),
                    new ScreenItem("GB: Lowest First"),
                    new ScreenItem("Newest first"),
                    new ScreenItem("Oldest first")
            });

    /**
     * The categories are mostly alphabetical, but For You sits between Fitness and Food, and
     * Raffle comes after Sports, so a new entry's position has to be chosen by hand.
     */
    public static final List<ScreenItem> categories =
            CollectionsKt.listOf(new ScreenItem[]{
                    new ScreenItem("Call & Text"),
                    new ScreenItem("Dating"),
                    new ScreenItem("Donation"),
                    new ScreenItem("Entertainment"),
                    new ScreenItem("Essentials"),
                    new ScreenItem("Fitness"),
                    new ScreenItem("For You"),
                    new ScreenItem("Food"),
                    new ScreenItem("Gaming"),
                    new ScreenItem("Lifestyle"),
                    new ScreenItem("Sports"),
                    new ScreenItem("Raffle"),
                    new ScreenItem("Shopping"),
                    new ScreenItem("Travel")
            });
}
