/*
 * Declares what an ad controller offers: it stores response info and an ad listener, loads an ad,
 * and exposes the ad's format, attributes and video controls.
 */
package unnamed;

import ads_mobile_sdk.AdAttributes;
import ads_mobile_sdk.AdCallback;
import ads_mobile_sdk.AdFormatType;

public interface AdController {
  void setResponseListener(AdResponseInfo responseInfo);

  AdResponseInfo getResponseInfo();

  void setAdListener(AdCallback listener);

  AdFormatType getAdFormat();

  Object loadAd(AdCallback adRequest);

  AdAttributes getAdAttributes();

  VideoControls getVideoController();
}
