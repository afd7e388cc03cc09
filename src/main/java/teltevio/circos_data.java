/*
 * Base class holding the radius, color and description shared by the arc, bridge, ring, text,
 * wiggle, band and connection items.
 */
package teltevio;

import java.awt.Color;

//parent class for drawing
public class circos_data {
    int Radius;
    Color color;
    String description;


    public circos_data(int Radius, Color color, String description) {
        this.Radius = Radius;
        this.color = color;
        this.description = description; //for bridge is description1:description2
    }

    public String toString() {
        // Calls color.toString(), so a null color throws here.
        return "R=" + this.Radius + " color=" + this.color.toString();
    }
}
