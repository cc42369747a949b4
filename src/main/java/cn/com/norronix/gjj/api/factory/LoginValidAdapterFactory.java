/*
 * Retrofit call adapter factory that claims only Observable methods whose element type has this
 * package's Response model as its raw type, and runs each such call synchronously on an io thread.
 * A successful reply's converted Response is checked with isSessionInvalid: an expired session
 * fails with CODE_LOGIN_ILLEGAL and the model's message, and a valid one is emitted. Non-2xx
 * replies fail with CODE_ERROR_NET, and any thrown exception is logged and passed on unchanged.
 */
package cn.com.norronix.gjj.api.factory;

import cn.com.norronix.gjj.api.exception.RxHttpException;
import cn.com.norronix.gjj.api.type.Response;
import cn.dalnedex.android.library.tool.LogUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wraps Observable<Response<...>> methods so that a session-expired Response fails with
 * CODE_LOGIN_ILLEGAL. Other generic element types are left to the next factory.
 */
public class LoginValidAdapterFactory extends CallAdapter.Factory {

    Gson gson = new Gson();

    public static LoginValidAdapterFactory create() {
        return new LoginValidAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 获取原始类型
        Class<?> rawType = getRawType(type);
        // 返回值必须是Observable
        if (rawType != Observable.class) {
            return null;
        }
        // 获取第一个泛型类型
        Type resultType = getParameterUpperBound(0, (ParameterizedType) type);
        // Raw types are matched by comparing the text of their Class toString, which is the same
        // for both only when they name the same class.
        if (((ParameterizedType) resultType).getRawType().toString().equals(Response.class.toString())) { //指定模型对象
            return new AutoLoginCallAdapter(resultType);
        }
        // Other generic element types are left to the next factory (RxJava2CallAdapterFactory).
        return null;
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
        public Observable<Response> adapt(Call<Observable> call) {
            return Observable.create(new ObservableOnSubscribe<Response>() {
                        @Override
                        public void subscribe(ObservableEmitter<Response> emitter) throws Exception {
                            try {
                                retrofit2.Response response = call.execute();
                                if (response.isSuccessful()) { //http状态码：200 - 299 之间
                                    // Retrofit gives a null body for 204 and 205 replies; the next
                                    // call then throws and ends in the catch.
                                    Response r = (Response) response.body();
                                    if (r.isSessionInvalid()) { //session失效
                                        emitter.onError(new RxHttpException(RxHttpException.CODE_LOGIN_ILLEGAL, r.getMsg()));
                                    } else {
                                        emitter.onNext(r);
                                    }
                                } else {
                                    // CODE_ERROR_NET is 2, which is outside 400 to 499, so the
                                    // exception keeps it; a 404 gets a fixed message instead of
                                    // the error body.
                                    if (response.code() == 404)
                                        emitter.onError(new RxHttpException(RxHttpException.CODE_ERROR_NET, "接口暂未开放"));
                                    else
                                        emitter.onError(new RxHttpException(RxHttpException.CODE_ERROR_NET, response.errorBody().toString()));
                                }
                                // RxJava skips this when onError was already called, so only one
                                // terminal event is delivered.
                                emitter.onComplete();
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage(), e);
                                emitter.onError(e);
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
