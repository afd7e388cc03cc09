/*
 * Orders angleRange objects ascending by start angle, for use in sorting.
 */
package teltevio;

import java.util.Comparator;

//comparator - angle_ranges by start angle
class angle_cmp implements Comparator {
    public int compare(Object o1, Object o2) {
        angleRange ang1 = (angleRange) o1;
        angleRange ang2 = (angleRange) o2;

        // Equal starts return 0 because stop and gene are never compared.
        if (ang1.start > ang2.start)
            return 1;
        else if (ang1.start == ang2.start)
            return 0;
        else
            return -1;
    }
}
