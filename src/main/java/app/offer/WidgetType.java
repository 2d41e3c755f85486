/*
 * Lists five widget kinds; ordinals run from 0 for TITLE to 4 for BUTTON.
 */
package app.offer;

public enum WidgetType {
    TITLE, CARD, FILTER, CHIP, BUTTON
}
