/*
 * OkHttp interceptor that passes the request on and replaces the response body with a wrapper
 * whose source counts bytes as the caller reads them. The count, the body's declared length and an
 * end flag go to the listener on every read, so progress follows consumption rather than arrival.
 * The buffered source is built once per body and reused, keeping one running total.
 */
package cn.com.norronix.gjj.api.download.type;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器：包装应答体，每读一段就把已读字节数、总长度和是否读完报给 listener。
 */
public class DownloadProgressInterceptor implements Interceptor {

    private DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new DownloadProgressResponseBody(response.body(), listener))
                .build();
    }

    private static class DownloadProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final DownloadProgressListener listener;
        private BufferedSource bufferedSource;

        DownloadProgressResponseBody(ResponseBody responseBody, DownloadProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Building the source only once matters: a second wrapper would restart totalBytesRead
            // at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // A read may return fewer bytes than asked for; only what actually arrived
                        // is added.
                        long bytesRead = super.read(sink, byteCount);
                        // read() returns -1 once the body is exhausted
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        if (listener != null) {
                            // contentLength() is -1 when the length is unknown, and the final call
                            // with done true repeats the last total, e.g. 2048 of 2048.
                            listener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                        }
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
