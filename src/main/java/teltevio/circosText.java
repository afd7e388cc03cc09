/*
 * Describes a text string placed at an angle and radius, with a color and a Style value.
 */
package teltevio;

import java.awt.Color;

class circosText extends circos_data {
    float startAngle;
    Style style;
    String str;

    circosText(int Radius, Color color, float startAngle, String str, Style style) {
        // Description is always empty for text items.
        super(Radius, color, "");
        this.startAngle = startAngle;
        this.str = str;
        this.style = style;
    }

    public String toString() {
        return "startAngle=" + this.startAngle + " test=" + this.str;
    }
}
