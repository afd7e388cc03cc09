/*
 * Records an angular span from start to stop, tagged with a gene string.
 */
package teltevio;

class angleRange {
    angleRange(double start, double stop, String gene) {
        this.start = start;
        this.stop = stop;
        this.gene = gene;
    }

    double start;
    double stop;
    String gene;
}
