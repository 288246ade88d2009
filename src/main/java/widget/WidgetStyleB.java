/*
 * Declares no members of its own; a separate final subtype of WidgetStyle whose behavior is
 * entirely inherited.
 */
package widget;

import style.WidgetStyle;

public final class WidgetStyleB extends WidgetStyle {
}
