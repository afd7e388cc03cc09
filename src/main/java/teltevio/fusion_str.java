/*
 * Holds one fusion between a position on chr1 and one on chr2, with a description or gene names
 * and a display color. Each of the three constructors fills a different subset of fields; the ones
 * it skips stay null or 0.
 */
package teltevio;

import java.awt.Color;

//fusion between chr1-start1 and chr2-start2, optionally with width and numReads
public class fusion_str {
    String chr1;
    String chr2;
    int start1;
    int start2;
    int width1;
    int width2;
    int numReads;
    String geneName1;
    String geneName2;
    String description;
    Color color;

    public fusion_str(String chr1, String chr2, int start1, int start2, String description) {
        this.chr1 = chr1;
        this.chr2 = chr2;
        this.start1 = start1;
        this.start2 = start2;
        this.description = description;
        // Without a color string the default is light grey.
        this.color = Color.lightGray;
    }

    public fusion_str(String chr1, String chr2, int start1, int start2, String description, String color) {
        this.chr1 = chr1;
        this.chr2 = chr2;
        this.start1 = start1;
        this.start2 = start2;
        this.description = description;
        // The color string must be three comma-separated integers, so "255,0,0" gives red. Fewer
        // parts or non-numeric text throw, and values outside 0 to 255 make Color throw.
        String[] rgb = color.split(",");
        this.color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
    }

    /**
     * This form leaves description null and takes widths, read count and gene names instead.
     */
    public fusion_str(String chr1, String chr2, int start1, int start2, int width1, int width2, int numReads, String geneName1, String geneName2, String color) {
        this.chr1 = chr1;
        this.chr2 = chr2;
        this.start1 = start1;
        this.start2 = start2;
        this.width1 = width1;
        this.width2 = width2;
        this.numReads = numReads;
        this.geneName1 = geneName1;
        this.geneName2 = geneName2;
        // Same parsing as above: parts are not trimmed, so "255, 0, 0" throws on the spaces.
        String[] rgb = color.split(",");
        this.color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));

    }
}
