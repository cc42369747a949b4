/*
 * Callback for download progress: bytes read, total length and a completion flag.
 */
package cn.com.norronix.gjj.api.download.type;

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
