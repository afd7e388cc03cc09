/*
 * Holds an angular span as a start angle and an arc length.
 */
package teltevio;

//draw arc in angle
class circosRange {
    float startAngle;
    float arcAngle;

    circosRange(float startAngle, float arcAngle) {
        this.startAngle = startAngle;
        this.arcAngle = arcAngle;
    }

    public String toString() {
        // Used by the toString methods of arc, bridge and wiggle.
        return "startAngle=" + this.startAngle + " arcAngle=" + this.arcAngle;
    }
}
