/*
 * Abstract base element that exposes one int constant, fixed at zero.
 */
package unnamed;

public abstract class ConstantHolder extends BaseElement implements ElementContract
{
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
    }
}
