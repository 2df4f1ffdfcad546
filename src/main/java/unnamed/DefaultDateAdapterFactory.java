/*
 * Gson-style factory that supplies a Date adapter in the default style and declines every other
 * type.
 */
package unnamed;

import java.util.Date;

public class DefaultDateAdapterFactory implements ResponseFactory {
    @Override // unnamed.ResponseFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // The match is exact, so subclasses of Date get null here.
        if (typeToken.rawType == Date.class) {
            return new DateTypeAdapter(DateStyles.DEFAULT, 0);
        }
        return null;
    }

    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
