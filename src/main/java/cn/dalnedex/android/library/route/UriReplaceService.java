package cn.dalnedex.android.library.route;

import android.net.Uri;

/**
 * Rewrites a link before ARouter resolves it (see PathReplaceServiceImpl).
 */
public interface UriReplaceService {
    Uri transform(Uri uri);
}
