/*
 * Supplies the ads configuration object to callers through one getter.
 */
package unnamed;

public interface AdsConfigProvider {
  ads_mobile_sdk.pl1 getAdsConfig();
}
