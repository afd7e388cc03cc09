/*
 * Holds a start position and length, both expected to be at most 1.
 */
package teltevio;

class Range {
    double start;
    double len;

    public Range() {
        this.start = 0;
        this.len = 0;
    }

    public Range(double start, double len) {
        // Values above 1 only print a warning and are still stored unchanged.
        if (start > 1 || len > 1)
            System.out.println("postion and length should <= 1");
        this.start = start;
        this.len = len;
    }
}
