/*
 * Provides RxJava 2 Flowable transformers for network calls. One subscribes on the IO scheduler
 * and delivers on the Android main thread. The other unwraps a BaseResponseBean envelope into its
 * data or into an ApiException.
 */
package com.selvalia.taskmobile.utils;

import android.text.TextUtils;

import com.selvalia.taskmobile.model.bean.BaseResponseBean;
import com.selvalia.taskmobile.model.http.exception.ApiException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    public static <T> FlowableTransformer<T, T> applyIoSchedulers() {
        return flowable -> flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A missing response or status becomes an ApiException with a fixed message. A retCode equal
     * to the string "0" emits retData. Any other code, null included, becomes an ApiException
     * carrying the server's errMsg and code.
     */
    public static <T> FlowableTransformer<BaseResponseBean<T>, T> unwrapBaseResponse() {
        return upstream -> upstream.flatMap(new Function<BaseResponseBean<T>,
                Flowable<T>>() {
            @Override
            public Flowable<T> apply(BaseResponseBean<T> baseResponse) throws Exception {
                if (baseResponse == null) {
                    return Flowable.error(new ApiException("error of baseResponse"));
                } else if (baseResponse.getRetStatus() == null) {
                    return Flowable.error(new ApiException("error of retStatus"));
                } else if (TextUtils.equals(baseResponse.getRetStatus().getRetCode(), "0")) {
                    return createObservable(baseResponse.getRetData());
                } else {
                    return Flowable.error(new ApiException(baseResponse.getRetStatus()
                            .getErrMsg(), baseResponse.getRetStatus().getRetCode()));
                }
            }
        });
    }

    /**
     * Wraps one value as a Flowable that emits it once and then completes. An exception thrown
     * while emitting is routed to onError.
     */
    private static <T> Flowable<T> createObservable(final T data) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
