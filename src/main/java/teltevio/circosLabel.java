package teltevio;

import java.awt.Color;

//text label attached to a connection from src_angle to des_angle at des_Radius
class circosLabel extends connection_2_points {
    String str;

    /**
     * Stores only the text; the geometry comes from connection_2_points.
     */
    circosLabel(int Radius, Color color, float src_angle, float des_angle, int des_Radius, String str) {
        super(Radius, color, src_angle, des_angle, des_Radius);
        this.str = str;
    }
}
