/*
 * Navigation stand-in (NavDeepLinkRequest): the uri, action and type of an intent.
 */
package androidx.navigation;

import android.content.Intent;
import android.net.Uri;

public class NavDeepLinkRequest {

    public final Uri uri;
    public final String action;
    public final String mimeType;

    public NavDeepLinkRequest(Intent intent) {
        uri = intent.getData();
        action = intent.getAction();
        mimeType = intent.getType();
    }
}
