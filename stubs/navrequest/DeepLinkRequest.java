/*
 * Navigation stand-in (NavDeepLinkRequest): the uri, action and type of an intent.
 */
package navrequest;

import android.content.Intent;
import android.net.Uri;

public class DeepLinkRequest {

    public final Uri uri;
    public final String action;
    public final String mimeType;

    public DeepLinkRequest(Intent intent) {
        uri = intent.getData();
        action = intent.getAction();
        mimeType = intent.getType();
    }
}
