/*
 * Abstract JSON adapter that maps an object's fields through a prebuilt BoundFieldsHolder. Reading
 * returns null for the null token. Otherwise a subclass creates an empty instance, each key from
 * the reader is matched against fieldsByName and fed to readField, and postProcess may replace the
 * result. Writing emits a null literal for null, or else every entry of fieldList in list order.
 * Subclasses supply createInstance and may override postProcess and readField.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

public abstract class ReflectiveObjectAdapter extends TypeAdapter {
    public final BoundFieldsHolder boundFields;

    public ReflectiveObjectAdapter(BoundFieldsHolder boundFieldsHolder) {
        this.boundFields = boundFieldsHolder;
    }

    @Override
    public final Object b(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, JsonReadException {
        // 9 is the null token
        if (jsonReader.H() == 9) {
            jsonReader.z();
            return null;
        }
        // The instance exists before any field is read, so createInstance cannot depend on the
        // JSON content.
        Object instance = createInstance();
        Map map = this.boundFields.fieldsByName;
        try {
            jsonReader.b();
            while (jsonReader.n()) {
                BoundField boundField = (BoundField) map.get(jsonReader.x());
                if (boundField == null) {
                    net.raltatia.category_notes.R();
                } else {
                    readField(instance, jsonReader, boundField);
                }
            }
        } catch (IllegalAccessException e) {
            Check.throwUnexpected("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            return null;
        } catch (IllegalStateException e) {
            // Any IllegalStateException raised while reading surfaces as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
        jsonReader.h();
        // postProcess runs only after all fields are set; the default returns the instance
        // unchanged.
        return postProcess(instance);
    }

    @Override
    public final void c(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.k();
            return;
        }
        jsonWriter.d();
        try {
            // Output order follows fieldList, not the order in which names were read.
            for (BoundField boundField : (List<BoundField>) this.boundFields.fieldList) {
                boundField.a(jsonWriter, obj);
            }
        } catch (IllegalAccessException e) {
            Check.throwUnexpected("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            return;
        }
        jsonWriter.h();
    }

    public abstract Object createInstance();

    public Object postProcess(Object obj) {
        return obj;
    }

    public void readField(Object obj, JsonReader jsonReader, BoundField boundField) throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonReadException {
        String name;
        Field field = boundField.b;
        Object value = boundField.f.b(jsonReader);
        // A null value is skipped only when g is set, which leaves the field as createInstance
        // left it. Any other value, including null when g is clear, is assigned unless h is set;
        // in that case a JsonFieldError naming the field is thrown.
        if (value != null || !boundField.g) {
            if (boundField.h) {
                name = ReflectionHelper.d(field, false);
                throw new JsonFieldError("Cannot set value of 'static final' ".concat(name));
            }
            field.set(obj, value);
        }
    }
}
