/*
 * Marks a CollectionWrapper as a Set but adds no methods, so its behavior is whatever
 * CollectionWrapper provides for the given collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import ads_mobile_sdk.CollectionWrapper;

public final class SetWrapper extends CollectionWrapper implements Set {
  public SetWrapper(Collection collection) {
    super(collection);
  }
}
