/*
 * Decides whether a WebView navigation leaves the app. It returns false only for a null URL or one
 * containing the remote or default site address, and true for every other URL; one containing a
 * listed substring is also handed to an ACTION_VIEW intent.
 */
package com.fenvavio.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdBlockManager {

    /**
     * Matched as plain substrings anywhere in the URL, not as host names.
     */
    private static final String[] EXTERNAL_DOMAINS = {
            "openx", "iqsmartgames", "vidmoly", "upns", "rpmplay",
            "hubcloud", "rubystm", "gdflix", "t.me", "filepress",
            "mega.nz", "strp2p", "rpmshare", "streamp2p"
    };

    public static boolean shouldOpenExternal(Context context, String url, String remoteUrl, String defaultUrl) {
        if (url == null) return false;

        if ((remoteUrl != null && !remoteUrl.isEmpty() && url.contains(remoteUrl)) || url.contains(defaultUrl)) {
            return false;
        }

        for (String domain : EXTERNAL_DOMAINS) {
            if (url.contains(domain)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
        }
        return true;
    }
}
