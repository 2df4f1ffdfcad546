/*
 * Initializing this class runs LibraryLoader.load() in its static block.
 */
package unnamed;

public final class Initializer implements Initializable {
    static { LibraryLoader.load(); }
}
