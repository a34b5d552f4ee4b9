// Stand-in for com.arialyy.aria.core.Aria (Aria download library, in the API form the app calls),
// not the real library. Downloads really run over HTTP; see DownloadReceiver.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    /** obj is the object whose annotated callbacks register() adds or unRegister() removes. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
