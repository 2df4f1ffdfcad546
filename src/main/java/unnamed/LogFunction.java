/*
 * Script-callable "log" function that evaluates its arguments and forwards them to a LogWriter,
 * with the newline and flush options fixed at construction. With one argument that value is logged
 * at level 3. Otherwise the first argument picks the level, the second is the message, and the
 * third through fifth become extra parameters. Every path returns UNDEFINED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends AbstractJsObject {
    public final LogHost logger;
    public final boolean appendNewline;
    public final boolean flushImmediately;

    public LogFunction(LogHost logHost, boolean appendNewline, boolean flushImmediately) {
        super("log");
        this.logger = logHost;
        this.appendNewline = appendNewline;
        this.flushImmediately = flushImmediately;
    }

    @Override
    public final ScriptValue call(ConsentStore consentStore, List list) {
        ScriptArgs.checkArgCount("log", 1, list);
        Evaluator evaluator = (Evaluator) consentStore.fourth;
        int size = list.size();
        Object sink = this.logger.sink;
        UndefinedValue undefined = ScriptValue.UNDEFINED;
        // Level 3 is the level for the one-argument call and for any unmapped script level.
        int i = 3;
        if (size == 1) {
            ((LogWriter) sink).log(3, ((Evaluator) consentStore.fourth).evaluate(consentStore, (ScriptValue) list.get(0)).asString(), Collections.EMPTY_LIST, this.appendNewline, this.flushImmediately);
            return undefined;
        }
        // The first argument selects the log level.
        switch (ScriptArgs.toInt(evaluator.evaluate(consentStore, (ScriptValue) list.get(0)).asNumber())) {
            // Script levels map as 2 to 4, 3 to 1, 5 to 5 and 6 to 2; 4 and any other number give
            // 3. For example, a first argument of 6 logs at level 2.
            case 2:
                i = 4;
                break;
            case 3:
                i = 1;
                break;
            case 4:
            default:
                i = 3;
                break;
            case 5:
                i = 5;
                break;
            case 6:
                i = 2;
                break;
        }
        String message = ((Evaluator) consentStore.fourth).evaluate(consentStore, (ScriptValue) list.get(1)).asString();
        if (list.size() == 2) {
            ((LogWriter) sink).log(i, message, Collections.EMPTY_LIST, this.appendNewline, this.flushImmediately);
            return undefined;
        }
        ArrayList arrayList = new ArrayList();
        // At most three extra arguments are used; with seven arguments only indexes 2, 3 and 4 are
        // passed and the rest are ignored.
        for (int i2 = 2; i2 < Math.min(list.size(), 5); i2++) {
            arrayList.add(((Evaluator) consentStore.fourth).evaluate(consentStore, (ScriptValue) list.get(i2)).asString());
        }
        ((LogWriter) sink).log(i, message, arrayList, this.appendNewline, this.flushImmediately);
        return undefined;
    }
}
