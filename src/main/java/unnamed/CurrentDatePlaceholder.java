/*
 * Formats the current date and time from a small pattern language. Each run of one repeated letter
 * must be in VALID_PATTERNS and is formatted with SimpleDateFormat. Every run uses the single Date
 * taken at the start, so all parts show the same instant. Quoted text is handled by
 * appendQuotedText and any other character is copied as is. A null format or any unknown run logs
 * an error and makes the whole result null.
 */
package unnamed;

import com.itextpdf.commons.utils.MessageFormatUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;

public final class CurrentDatePlaceholder extends AbstractPlaceholder {
    public static final HashSet<String> VALID_PATTERNS = new HashSet<>(
            Arrays.asList("dd", "MM", "MMM", "MMMM", "yy", "yyyy", "ss", "mm", "HH"));

    @Override
    public final String evaluate(String compiledPlaceholder, ArrayList args) {
        if (compiledPlaceholder != null) {

            StringBuilder result = new StringBuilder();
            Date date = new Date();
            char[] chars = compiledPlaceholder.toCharArray();
            // Example: "dd-MM" splits into the run "dd", a copied hyphen and the run "MM", giving
            // the day, a hyphen and the month.
            for (int i = 0; i < chars.length; i++) {
                char curChar = chars[i];
                if (curChar != '\'') {

                    if ((curChar >= 'a' && curChar <= 'z') || (curChar >= 'A' && curChar <= 'Z')) {
                        StringBuilder patternBuilder = new StringBuilder();
                        patternBuilder.append(curChar);
                        // Only identical letters join, and case matters: "ddMM" gives the runs
                        // "dd" and "MM", while a lone "d" or "DD" is rejected and yields null.
                        while (i + 1 < chars.length && curChar == chars[i + 1]) {
                            patternBuilder.append(chars[i + 1]);
                            i++;
                        }
                        String pattern = patternBuilder.toString();
                        if (VALID_PATTERNS.contains(pattern)) {
                            DateFormat formatter = new SimpleDateFormat(pattern);
                            // A new GregorianCalendar uses the default time zone and locale.
                            formatter.setCalendar(new GregorianCalendar());
                            result.append(formatter.format(date));
                        } else {
                            Logger2.error(MessageFormatUtil.format("Pattern contains unexpected component {0}",
                                    pattern));
                            return null;
                        }
                    } else {
                        result.append(curChar);
                    }
                } else {
                    // The returned index is where the quoted text ended, and the loop's increment
                    // resumes after it.
                    int currentIndex = appendQuotedText(i, result, chars);
                    i = currentIndex;
                }
            }
            return result.toString();
        } else {
            Logger2.error(MessageFormatUtil.format("Invalid usage of placeholder \"{0}\": format is required",
                    "currentDate"));
            return null;
        }
    }
}
