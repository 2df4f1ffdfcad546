/*
 * Provides a base for script-engine object values that keep named properties in a hash map and
 * give fixed conversions: every instance is truthy and converts to NaN as a number. A missing key
 * reads as Request.UNDEFINED, and defining a key with a null value removes it. Method calls other
 * than "toString" go to PropertyScope.invokeMethod with the key wrapped in a StringValue. Equality
 * and hash code depend only on className, so two separate objects with the same class name compare
 * equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractJsObject implements Request, PropertyScope {
	public final String className;
	/**
	 * Raw map whose values are Request objects; getProperty casts each value it returns back to
	 * Request.
	 */
	public final HashMap properties;

	public AbstractJsObject(final String className) {
		properties = new HashMap();
		this.className = className;
	}

	public abstract Request call(final ConsentStore scope, final List args);

	@Override
	public final Boolean toBoolean() {
		return true;
	}

	@Override
	public final String getClassName() {
		return this.className;
	}

	@Override
	public final Double toNumber() {
		return Double.NaN;
	}

	@Override
	public final Iterator keys() {
		return new KeyIterator(this.properties.keySet().iterator());
	}

	@Override
	public final Request getProperty(final String key) {
		if (this.properties.containsKey(key)) {
			return (Request) this.properties.get(key);
		}
		return Request.UNDEFINED;
	}

	@Override
	public final boolean hasProperty(final String key) {
		return this.properties.containsKey(key);
	}

	@Override
	public final void defineProperty(final String key, final Request value) {
		// Null acts as a delete, so hasProperty is false for that key afterwards and getProperty
		// falls back to UNDEFINED.
		if (value == null) {
			this.properties.remove(key);
		} else {
			this.properties.put(key, value);
		}
	}

	@Override
	public Request unwrap() {
		return this;
	}

	@Override
	public final Request callMethod(final String key, final ConsentStore scope, final ArrayList list) {
		// "toString" is answered before any lookup, so a property defined under that key is never
		// called through this method.
		if ("toString".equals(key)) {
			return new StringValue(this.className);
		}
		return PropertyScope.invokeMethod(this, new StringValue(key), scope, list);
	}

	@Override
	public final int hashCode() {
		// A null class name hashes to 0.
		final String className = this.className;
		int hashCode;
		if (className != null) {
			hashCode = className.hashCode();
		} else {
			hashCode = 0;
		}
		return hashCode;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AbstractJsObject)) {
			return false;
		}
		final String className = this.className;
		if (className != null) {
			return className.equals(((AbstractJsObject) o).className);
		}
		// With a null class name an object equals only itself, through the identity check above.
		return false;
	}
}
