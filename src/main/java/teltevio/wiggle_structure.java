package teltevio;

//one row of a wiggle file: chr start end value1 value2 color
class wiggle_structure {
    String chr1;
    int start;
    int stop;
    double value1;
    double value2;
    String color;

    /**
     * Values are kept as given; nothing checks that start precedes stop or that color parses.
     */
    wiggle_structure(String chr1, int start, int stop, double value1, double value2, String color) {
        this.chr1 = chr1;
        this.start = start;
        this.stop = stop;
        this.value1 = value1;
        this.value2 = value2;
        this.color = color;
    }
}
