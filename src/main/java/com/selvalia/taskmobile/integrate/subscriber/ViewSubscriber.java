/*
 * Base RxJava subscriber that leaves onNext to subclasses, ignores completion and turns any error
 * into a call on the BaseView passed in. The loadingType travels with every showError call so the
 * view can tell requests apart. An ApiException with code -P12001 shows a toast and sends the view
 * back to login instead of calling showError; other ApiExceptions call showError with true,
 * anything else, including a null error, with false. With a null view, errors are dropped.
 */
package com.selvalia.taskmobile.integrate.subscriber;

import android.text.TextUtils;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.contract.home.HomeContract;
import com.selvalia.taskmobile.maintask.MainTaskContract;
import com.selvalia.taskmobile.contract.map.MapContract;
import com.selvalia.taskmobile.model.http.exception.ApiException;
import com.selvalia.taskmobile.utils.ToastUtils;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class ViewSubscriber<T> extends DisposableSubscriber<T> {

    protected ViewSubscriber(BaseView view, int loadingType) {
        this.view = view;
        this.type = loadingType;
    }

    /**
     * Only this constructor sets position and subTaskId; with the other they stay 0 and null, and
     * only types 8, 10 and 15 read them.
     */
    protected ViewSubscriber(BaseView view, int loadingType, int position, String subTaskId) {
        this.view = view;
        this.type = loadingType;
        this.position = position;
        this.subTaskId = subTaskId;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (view == null) {
            return;
        }
        // 按请求类型通知对应页面
        switch (type) {
            // Types 8, 10 and 15 pass the stored position and subTaskId to the matching View
            // contract before the generic handling below. Other types, or a view without that
            // contract, skip this step.
            case 8:
                if (view instanceof HomeContract.View) {
                    ((HomeContract.View) view).notifyError(position, subTaskId);
                }
                break;
            case 10:
                if (view instanceof MainTaskContract.View) {
                    ((MainTaskContract.View) view).notifyOrderError(position, subTaskId);
                }
                break;
            case 15:
                if (view instanceof MapContract.View) {
                    ((MapContract.View) view).notifyOrderError(position, subTaskId);
                }
                break;
        }
        if (e != null) {
            if (e instanceof ApiException) {
                // TextUtils.equals treats a null code as not matching, so such errors reach
                // showError.
                if (TextUtils.equals(((ApiException) e).getCode(), "-P12001")) {
                    ToastUtils.showToast("您的登录信息已过期,请重新登录");
                    view.backLogin();
                } else {
                    view.showError(e, true, type);
                }
            } else {
                view.showError(e, false, type);
            }
        } else {
            view.showError(e, false, type);
        }
    }

    private BaseView view;
    private int type;
    private int position;
    private String subTaskId;
}
