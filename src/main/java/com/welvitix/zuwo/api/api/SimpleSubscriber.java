package com.welvitix.zuwo.api.api;

import com.google.gson.Gson;
import com.welvitix.zuwo.api.model.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Gets every envelope the server answers, success or not, in _onNext; a failed request ends in
 * _onError with a message (the envelope's msg when an HTTP error carries one).
 */
public abstract class SimpleSubscriber<T> implements Observer<T> {

    protected abstract void _onNext(T result);

    protected abstract void _onError(String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String message = null;
        if (e instanceof HttpException) {
            try {
                HttpResult<?> result = new Gson().fromJson(((HttpException) e).response().errorBody().string(), HttpResult.class);
                message = result == null ? null : result.getMsg();
            } catch (Exception ignored) {
            }
        }
        _onError(message != null ? message : e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
