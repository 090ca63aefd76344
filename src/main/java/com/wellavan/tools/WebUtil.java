/*
 * Serves web requests from the app's assets through FileUtil, which Init prepares. CreateResponse
 * strips the URL down to its path, opens it as an asset and guesses the MIME type from the
 * extension, so a null answer leaves the request to the network.
 */
package com.wellavan.tools;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;

/**
 * Answers web requests from local copies: a URL whose path is a file among the app's assets is
 * served from that file.
 */
public class WebUtil {

    public static void Init(Context context) {
        // The local copies are read through FileUtil, so it must be ready before the first request.
        FileUtil.Init(context);
    }

    /**
     * The local copy of the URL's resource, or null when there is none.
     */
    public static WebResourceResponse CreateResponse(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null || path.length() <= 1) return null;
        // The leading slash is dropped, so "/channel.json" is opened as the asset "channel.json".
        InputStream data = FileUtil.OpenAsset(path.substring(1));
        if (data == null) return null;
        // The extension comes from the whole URL, so "channel.json" maps to "application/json"; an
        // unknown extension falls back to octet-stream below.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        return new WebResourceResponse(mimeType == null ? "application/octet-stream" : mimeType, "UTF-8", data);
    }
}
