/*
 * Compares circosCytogenetic bands by chromosome, then by start. The first three characters of the
 * name are dropped and X, Y, M become 23, 24, 25. Names whose remainder is all digits then sort
 * numerically, ahead of all other names, which sort as strings.
 */
package teltevio;

import java.util.Comparator;

//typecast Object to locus - sorting first chr from locus and then starting position
public class chrStart_cmp implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        circosCytogenetic locus1 = (circosCytogenetic) o1, locus2 = (circosCytogenetic) o2;
        // Example: "chrX" becomes "23" and sorts after "chr22", while "chrMT" becomes "25T" and
        // sorts with the non-numeric names. Names shorter than three characters make substring
        // throw.
        String chr1 = locus1.chr.substring(3).replace("X", "23").replace("Y", "24").replace("M", "25");
        String chr2 = locus2.chr.substring(3).replace("X", "23").replace("Y", "24").replace("M", "25");
        if (isNumber(chr1)) {
            if (isNumber(chr2)) {
                // Same number: subtract the starts, so chr5 at 100 against chr5 at 300 gives -200.
                if (Integer.parseInt(chr1) == Integer.parseInt(chr2))
                    return locus1.start - locus2.start;
                else
                    return Integer.parseInt(chr1) - Integer.parseInt(chr2);
            } else
                return -1;
        } else {
            // A non-numeric remainder always sorts after a numeric one.
            if (isNumber(chr2))
                return 1;
            else
            if (chr1.equalsIgnoreCase(chr2))
                return locus1.start - locus2.start;
            else
                return chr1.compareTo(chr2);
        }
    }

    public static boolean isNumber(String string) {
        if (string.matches("^\\d+$")) {
            return true;
        }
        return false;
    }
}
