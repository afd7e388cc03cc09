/*
 * Pairs a polygon with text, building a new Polygon from the given points.
 */
package teltevio;

import java.awt.Polygon;

class PolygonText {
    Polygon polygon;
    String text;

    PolygonText(Polygon polygon, String text) {
        this.polygon = new Polygon(polygon.xpoints, polygon.ypoints, polygon.npoints);
        this.text = text;
    }
}
