/*
 * Helpers for running an undelivered-element handler while capturing its failure, for copying a
 * collection to an array when its size and its iteration may disagree, and for formatting a
 * template without letting a failing toString abort it. Both toArray methods share one growth
 * rule.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CollectionUtils {
    /**
     * Reports a handler failure to ExceptionHandling with the job context; success does nothing.
     */
    public static final void deliverUndelivered(ElementHandler element, Object item, JobContext ctx) {
        ContextualException cause = deliverUndeliveredCatching(element, item, null);
        if (cause!=null) ExceptionHandling.handle(ctx,cause);
    }

    /**
     * Success returns e unchanged. On failure, a new ContextualException wraps the throwable when
     * e is null or already caused by it; otherwise the throwable is added to e as suppressed and e
     * is returned, so failures accumulate in one exception.
     */
    public static final ContextualException deliverUndeliveredCatching(
        ElementHandler deliverElement,
        Object elementItem,
        ContextualException e)
    {
        try {
            deliverElement.invoke(elementItem);
            return e;
        }
        catch(Throwable thrown) {
            if(e==null || e.getCause()==thrown) {
                return new ContextualException("Exception in undelivered element handler for "+elementItem, thrown, (byte) 8);
            }
            
            ExceptionUtils.addSuppressed(e, thrown);
            return e;
        }
    }

    public static final Object[] EMPTY;

    static {
        EMPTY = new Object[0];
    }

    public static final Object[] toArray(Collection c) {
        // size is only a starting capacity: the loop follows the iterator, growing the array if
        // more elements arrive and trimming it if fewer do.
        int size = c.size();
        if (size != 0) {
            Iterator it = c.iterator();
            if (it.hasNext()) {
                Object[] res = new Object[size];
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    res[i] = it.next();
                    if (i2 >= res.length) {
                        if (!it.hasNext()) {
                            return res;
                        }
                        // Growth is about 1.5 times: with 4 filled, (4*3+1)>>>1 gives 6. A result
                        // not above the count means the arithmetic wrapped, so the size is capped
                        // at 2147483645, or OutOfMemoryError is thrown once that cap is reached.
                        int newSize = (i2 * 3) + 1;
                        int i3 = newSize >>> 1;
                        if (i3 <= i2) {
                            if (i2 < 2147483645) {
                                newSize = 2147483645;
                            } else {
                                throw new OutOfMemoryError();
                            }
                        } else {
                            newSize = i3;
                        }
                        res = Arrays.copyOf(res, newSize);
                    } else if (!it.hasNext()) {
                        // E.g. size 5 but only 3 iterated returns a copy of length 3.
                        return Arrays.copyOf(res, i2);
                    }
                    i = i2;
                }
            }
        }
        return EMPTY;
    }

    public static final Object[] toArray(Collection collection, Object[] result) {
        Object[] elementData;
        int size = collection.size();
        if (size == 0) {
            if (result.length > 0) {
                result[0] = null;
            }
            return result;
        }
        Iterator it = collection.iterator();
        if (it.hasNext()) {
            // Fills the caller's array when it has room, otherwise a new array of its component
            // type, as Collection.toArray(T[]) does.
            if (size <= result.length) {
                elementData = result;
            } else {
                Object newArray = Array.newInstance(result.getClass().getComponentType(), size);
                elementData = (Object[]) newArray;
            }
            int i = 0;
            while (true) {
                int i2 = i + 1;
                elementData[i] = it.next();
                if (i2 >= elementData.length) {
                    if (!it.hasNext()) {
                        break;
                    }
                    int newSize = (i2 * 3) + 1;
                    int tmpSize = newSize >>> 1;
                    if (tmpSize <= i2) {
                        if (i2 < 2147483645) {
                            newSize = 2147483645;
                        } else {
                            throw new OutOfMemoryError();
                        }
                    } else {
                        newSize = tmpSize;
                    }
                    elementData = Arrays.copyOf(elementData, newSize);

                } else if (!it.hasNext()) {
                    // When the caller's array has room left, the slot after the last element is
                    // nulled to mark the end.
                    if (elementData == result) {
                        result[i2] = null;
                        return result;
                    }
                    return Arrays.copyOf(elementData, i2);
                }
                i = i2;

            }
        } else if (result.length <= 0) {
            return result;
        } else {
            result[0] = null;
            return result;
        }

        return elementData;
    }

    /**
     * Overwrites each args entry with its string form, changing the caller's array. A null becomes
     * null; a throwing toString is logged at WARNING and replaced by a marker naming the class,
     * identity hash and exception class.
     */
    public static String lenientFormat(String template, Object... args) {
        String convertedString;
        int i = 0;
        while (true) {
            int length = args.length;
            if (i >= length) {
                break;
            }
            Object arg = args[i];
            if (arg == null) {
                convertedString = "null";
            } else {
                try {
                    convertedString = arg.toString();
                } catch (Exception e) {
                    String exceptionStr = Strings.concat3(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(exceptionStr), e);
                    convertedString = Strings.concat5("<", exceptionStr, " threw ", e.getClass().getName(), ">");
                }
            }
            args[i] = convertedString;
            i++;
        }
        StringBuilder builder = new StringBuilder(template.length() + (args.length << 4));
        int i2 = 0;
        i = 0;
        while (true) {
            int length2 = args.length;
            if (i >= length2) {
                break;
            }
            // Splices the next argument at each position indexOf reports and resumes two
            // characters later, stopping at -1 or when arguments run out.
            int placeholderStart = template.indexOf("", i2);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, i2, placeholderStart);
            builder.append(args[i]);
            i2 = placeholderStart + 2;
            i++;
        }
        builder.append((CharSequence) template, i2, template.length());
        // Unplaced arguments are appended as a bracketed list, e.g. " [b, c]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            int i3 = i + 1;
            while (i3 < args.length) {
                builder.append(", ");
                builder.append(args[i3]);
                i3++;
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
