/*
 * Orders chromosome name strings by the same chromosome rule as chrStart_cmp, with no position
 * tiebreak.
 */
package teltevio;

import java.util.Comparator;

//orders chromosome names: numeric ones first (X=23, Y=24, M=25), then the rest alphabetically
class chr_cmp implements Comparator {
    public int compare(Object o1, Object o2) {
        String chr1 = (String) o1;
        String chr2 = (String) o2;
        // Dropping the first three characters and mapping X, Y, M to 23, 24, 25 lets "chr2" sort
        // before "chr10", which plain string order would reverse.
        chr1 = chr1.substring(3).replace("X", "23").replace("Y", "24").replace("M", "25");
        chr2 = chr2.substring(3).replace("X", "23").replace("Y", "24").replace("M", "25");
        if (isNumber(chr1)) {
            if (isNumber(chr2))
                return Integer.parseInt(chr1) - Integer.parseInt(chr2);
            else
                return -1;
        } else {
            // Two non-numeric remainders fall back to case-sensitive String order.
            if (isNumber(chr2))
                return 1;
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
