/*
 * Describes a band over an angular range, drawn filled or outlined, whose radial extent runs from
 * height1 to height2. The shorter constructors take one signed height and pair it with zero, so
 * the span always includes 0.
 */
package teltevio;

import java.awt.Color;

// from angle0 upto angle0+arcAngle, height1 from center, height2 from center
class circosWiggle extends circos_data {
    circosRange range;
    int height1;
    int height2;
    /**
     * Stays filled unless the last constructor passes false.
     */
    boolean filled = true;

    circosWiggle(int Radius, Color color, float startAngle, float arcAngle, int height) {
        // The form without a description labels itself "N/A".
        super(Radius, color, "N/A");
        this.range = new circosRange(startAngle, arcAngle);
        // Example: height 5 gives height1=0, height2=5; height -3 gives height1=-3, height2=0; so
        // here height1 never exceeds height2.
        if (height > 0) {
            this.height1 = 0;
            this.height2 = height;
        } else {
            this.height1 = height;
            this.height2 = 0;
        }

    }

    circosWiggle(int Radius, Color color, float startAngle, float arcAngle, int height, String description) {
        super(Radius, color, description);
        this.range = new circosRange(startAngle, arcAngle);
        if (height > 0) {
            this.height1 = 0;
            this.height2 = height;
        } else {
            this.height1 = height;
            this.height2 = 0;
        }
    }

    circosWiggle(int Radius, Color color, float startAngle, float arcAngle, int height1, int height2, String description) {
        super(Radius, color, description);
        this.range = new circosRange(startAngle, arcAngle);
        // Both heights are stored as given, with no order enforced between them.
        this.height1 = height1;
        this.height2 = height2;

    }

    circosWiggle(int Radius, Color color, float startAngle, float arcAngle, int height1, int height2, String description, boolean filled) {
        super(Radius, color, description);
        this.range = new circosRange(startAngle, arcAngle);
        this.height1 = height1;
        this.height2 = height2;
        this.filled = filled;
    }

    public String toString() {
        // The prefix adds the radius and color from circos_data.
        return super.toString() + " " + this.range.toString() + " height1=" + this.height1 + " height2=" + this.height2;
    }
}
