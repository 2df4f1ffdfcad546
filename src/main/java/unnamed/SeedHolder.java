/*
 * ZERO is assigned in the static block, so reading it initializes the class.
 */
package unnamed;

import java.util.Random;

public abstract class SeedHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Random().nextInt();
    }
}
