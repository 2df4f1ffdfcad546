/*
 * Subclasses the nested type v01$a, passing the given parent straight to its constructor.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdWrapper extends v01$a {
  public AdWrapper(ads_mobile_sdk.v01 parent) {
    super(parent);
  }
}
