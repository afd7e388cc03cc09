/*
 * Holds one chromosome band: its chromosome name, start and stop positions, band name, stain label
 * and stain degree.
 */
package teltevio;

import java.awt.Color;

//cytogenetic band of one chromosome
class circosCytogenetic extends circos_data {
    String chr;
    int start;
    int stop;
    String name;
    String gieStain;
    int stain_degree;

    circosCytogenetic(int Radius, String chr, int start, int stop, String name, String gieStain, int stain_degree) {
        // Color is fixed to black and description left empty; chrStart_cmp sorts these bands by
        // chr and start.
        super(Radius, Color.black, "");
        this.chr = chr;
        this.start = start;
        this.stop = stop;
        this.name = name;
        this.gieStain = gieStain;
        this.stain_degree = stain_degree;
    }
}
