/*
 * Hostname verifier that checks each HTTPS hostname by delegating to the platform's default
 * HttpsURLConnection verifier, captured once at class load.
 */
package app.dialogs;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier
{
  private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

  @Override
  public final boolean verify(String hostname, SSLSession session)
  {
    return platformVerifier.verify(hostname, session);
  }
}
