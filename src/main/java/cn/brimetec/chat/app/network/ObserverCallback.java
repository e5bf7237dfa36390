/*
 * A partial RxJava Observer for network calls, with subclasses supplying onNext and onComplete. It
 * keeps each new subscription handle, disposing an earlier live one, and for HTTP failures it only
 * logs the status code and error body.
 */
package cn.brimetec.chat.app.network;

import cn.brimetec.chat.app.utils.Loger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 统一处理返回码
 */

public abstract class ObserverCallback<T> implements Observer<T> {
    /**
     * Holds the most recent subscription, so reusing one callback cancels the previous request.
     */
    Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        // A handle that is already disposed is simply replaced, with no extra dispose call.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = d;
    }

    @Override
    public void onError(Throwable throwable) {
        // 只有HTTP错误才带有返回码和错误内容
        if (!(throwable instanceof HttpException)) {
            // Errors that are not HTTP errors, such as an IOException, are ignored silently.
            return;
        }
        try {
            Loger.e("123", "错误码------onError-----------" + ((HttpException) throwable).response().code());
            // Reading the error body consumes it, so it cannot be read again afterwards.
            Loger.e("123", ((HttpException) throwable).response().errorBody().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
