/*
 * Stores a hover region as an angular range between two radii, with the text shown for it.
 */
package teltevio;

// negative start angles are stored as 360 + angle
class mouseover_structure {
    float startAngle;
    float arcAngle;
    int radius1;
    int radius2;
    String text;

    mouseover_structure(float startAngle, float arcAngle, int radius1, int radius2, String text) {
        // Example: -30 becomes 330, but angles below -360 stay negative, so -400 becomes -40.
        if (startAngle < 0)
            this.startAngle = 360 + startAngle;
        else
            this.startAngle = startAngle;
        this.arcAngle = arcAngle;
        this.radius1 = radius1;
        this.radius2 = radius2;
        this.text = text;
    }
}
