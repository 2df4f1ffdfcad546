/*
 * IInterface contract for a remote service: most calls take a ClientInfo for the calling client,
 * covering lifecycle notifications, events, properties, queries, registration with a result
 * callback, and status.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteService extends IInterface {
  void clearData(ClientInfo info);

  void sendEvent(EventData event, ClientInfo info);

  List queryItems(String s, String s2, ClientInfo info);

  void putEvent(PropertyData data, ClientInfo info);

  /**
   * Results come back through the callback rather than a return value.
   */
  void register(ClientInfo info, RegistrationData data, ResultCallbackInterface callback);

  String getId(ClientInfo info);

  /**
   * One of two calls without a ClientInfo, the other being serialize.
   */
  void logEvent(long l, String s, String s2, String s3);

  void setTags(ClientInfo info, List list);

  void onStart(ClientInfo info);

  void setExtras(Bundle bundle, ClientInfo info);

  void onDestroy(ClientInfo info);

  List queryEvents(String s, String s2, boolean flag, ClientInfo info);

  byte[] serialize(String s, ActionData data);

  void onStop(ClientInfo info);

  void resume(ClientInfo info);

  void flush(ClientInfo info);

  void reset(ClientInfo info);

  void pause(ClientInfo info);

  void bind(ClientInfo info, BindOptions options);

  StatusInfo getStatus(ClientInfo info);

  void setProperty(ActionData data, ClientInfo info);

}
