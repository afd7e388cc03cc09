/*
 * Describes a connection from src_angle at Radius to des_angle at des_Radius, with a color and an
 * empty description.
 */
package teltevio;

import java.awt.Color;

class connection_2_points extends circos_data {
    float src_angle;
    float des_angle;
    int des_Radius;

    connection_2_points(int Radius, Color color, float src_angle, float des_angle, int des_Radius) {
        super(Radius, color, "");
        this.src_angle = src_angle;
        this.des_angle = des_angle;
        this.des_Radius = des_Radius;

    }
}
