/*
 * Describes a ring at a radius with a height and a color.
 */
package teltevio;

import java.awt.Color;

class circosRing extends circos_data {
    int height;

    circosRing(int Radius, Color color, int height) {
        super(Radius, color, "");
        this.height = height;
    }
}
