/*
 * Describes an arc band at a radius, spanning arcAngle from startAngle, with a height and a color.
 */
package teltevio;

import java.awt.Color;

class circosArc extends circos_data {
    circosRange range;
    int height;

    circosArc(int Radius, Color color, int height, float startAngle, float arcAngle) {
        // Without a description, the empty string is passed up.
        super(Radius, color, "");
        this.range = new circosRange(startAngle, arcAngle);
        this.height = height;
    }

    circosArc(int Radius, Color color, int height, float startAngle, float arcAngle, String description) {
        super(Radius, color, description);
        this.range = new circosRange(startAngle, arcAngle);
        this.height = height;
    }

    public String toString() {
        // Reports range and height but not radius or color.
        return this.range.toString() + " height=" + this.height;
    }
}
