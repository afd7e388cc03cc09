/*
 * Describes a link between two angular positions on a circle of one radius, each end kept as a
 * circosRange.
 */
package teltevio;

import java.awt.Color;

//b/n 2 points on the same circle - circle on circle
class circosBridge extends circos_data {
    circosRange range1;
    circosRange range2;

    circosBridge(int Radius, Color color, float startAngle1, float startAngle2) {
        // Without descriptions, the combined description is the fixed text "N/A".
        super(Radius, color, "N/A");
        // The shorter constructors give both ends zero arc width, so each end is a single angle.
        this.range1 = new circosRange(startAngle1, 0);
        this.range2 = new circosRange(startAngle2, 0);
    }

    circosBridge(int Radius, Color color, float startAngle1, String description1, float startAngle2, String description2) {
        // The two end descriptions are joined with a colon, so "A" and "B" give "A:B".
        super(Radius, color, description1 + ":" + description2);
        this.range1 = new circosRange(startAngle1, 0);
        this.range2 = new circosRange(startAngle2, 0);
    }

    circosBridge(int Radius, Color color, float startAngle1, float arcAngle1, String description1, float startAngle2, float arcAngle2, String description2) {
        super(Radius, color, description1 + ":" + description2);
        this.range1 = new circosRange(startAngle1, arcAngle1);
        this.range2 = new circosRange(startAngle2, arcAngle2);
    }

    public String toString() {
        // Only the two ranges are reported, without radius or color.
        return range1.toString() + ":" + range2.toString();
    }
}
