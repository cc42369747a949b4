/*
 * Retrofit call adapter factory for Observable-returning service methods; the Observable executes
 * the call synchronously on an io thread and checks the JSON reply before passing it on. The body
 * is read once as text and parsed with the shared JsonParser, and its integer "state" is checked
 * through Response.isSessionInvalid. An expired session becomes an RxHttpException with
 * CODE_LOGIN_ILLEGAL and the reply's "msg"; otherwise a fresh ResponseBody with the same text is
 * emitted.
 */
package cn.com.norronix.gjj.api.factory;

import cn.com.norronix.gjj.api.exception.RxHttpException;
import cn.dalnedex.android.library.tool.LogUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class AutoLoginAdapterFactory extends CallAdapter.Factory {

    JsonParser jsonParser = new JsonParser();

    public static AutoLoginAdapterFactory create() {
        return new AutoLoginAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 获取原始类型
        Class<?> rawType = getRawType(type);
        // 返回值必须是Observable
        if (rawType != Observable.class) {
            // Null lets Retrofit try the next registered call adapter factory.
            return null;
        }
        // 获取第一个泛型类型
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException(Observable.class.getSimpleName()
                    + " return type must be parameterized"
                    + " as " + Observable.class.getSimpleName() + " <Foo> or "
                    + Observable.class.getSimpleName() + "<? extends Foo>");
        }
        // For Observable<? extends Foo> this yields Foo, the type the converter must produce.
        Type resultType = getParameterUpperBound(0, (ParameterizedType) type);
        return new AutoLoginCallAdapter(resultType);
    }

    public class AutoLoginCallAdapter implements CallAdapter<Observable, Observable> {

        private final Type responseType;

        public AutoLoginCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<ResponseBody> adapt(Call<Observable> call) {
            // Nothing runs until subscription, and each subscription executes the same Call, which
            // Retrofit permits only once.
            return Observable.create(new ObservableOnSubscribe<ResponseBody>() {
                        @Override
                        public void subscribe(ObservableEmitter<ResponseBody> emitter) throws Exception {
                            try {
                                retrofit2.Response r = call.execute();
                                if (r.isSuccessful()) {
                                    // The converter must yield a ResponseBody, so the service
                                    // method has to be declared as returning
                                    // Observable<ResponseBody>.
                                    ResponseBody body = (ResponseBody) r.body();
                                    // string() reads and closes the body, so a new body is built
                                    // from the saved text before it is emitted.
                                    String bodyString = body.string();
                                    JsonElement element = jsonParser.parse(bodyString);
                                    // The reply must be a JSON object with an integer "state";
                                    // anything else throws and ends in the catch below.
                                    if (cn.com.norronix.gjj.api.type.Response.isSessionInvalid(element.getAsJsonObject().get("state").getAsInt())) { //session失效
                                        emitter.onError(new RxHttpException(RxHttpException.CODE_LOGIN_ILLEGAL, element.getAsJsonObject().get("msg").getAsString()));
                                    } else {
                                        emitter.onNext(ResponseBody.create(body.contentType(), bodyString));
                                    }
                                } else {
                                    emitter.onError(new RxHttpException(RxHttpException.CODE_ERROR_NET, r.errorBody().toString()));
                                }
                                // RxJava ignores this completion after onError, so the subscriber
                                // sees exactly one terminal event.
                                emitter.onComplete();
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage(), e);
                                // Network, parse and cast failures all reach the subscriber as a
                                // SocketTimeoutException; the original exception is only logged.
                                emitter.onError(new SocketTimeoutException());
                            }
                        }
                    }
            ).subscribeOn(Schedulers.io());
        }

        public okhttp3.Response login() throws IOException {
            return null;
        }

    }
}
