/*
 * Orders mouseover_structure items by start angle, treating angles within 1 degree of each other
 * as equal.
 */
package teltevio;

import java.util.Comparator;

class cmp_mouseover implements Comparator {
    public int compare(Object o1, Object o2) {
        mouseover_structure mos1 = (mouseover_structure) o1;
        mouseover_structure mos2 = (mouseover_structure) o2;
        // Example: 10.5 against 10 returns 0, while 11.5 against 10 returns 1.
        if (mos1.startAngle > mos2.startAngle + 1)
            return 1;
        else if (mos1.startAngle < mos2.startAngle - 1)
            return -1;
        else
            return 0;
    }
}
