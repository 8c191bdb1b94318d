/*
 * Asks the user at runtime for phone-state, storage, location, camera and audio permissions
 * through RxPermissions, and reports the combined outcome to the attached view. requestPermission
 * subscribes to one request covering all eight permissions, and routes the single boolean it emits
 * to either notifyPermissionSuccess or checkPermissionFailed.
 */
package com.selvalia.taskmobile.permission2;

import android.Manifest;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.permission.PermissionContract;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PermissionPresenter extends BasePresenter<PermissionContract.View> {
    @Inject
    public PermissionPresenter(ApiWrapper dataModel) {
    }


    public void requestPermission(RxPermissions rxPermissions) {
        addDisposable(rxPermissions.request(
                //获取手机状态信息
                Manifest.permission.READ_PHONE_STATE,
                //写入和读取有关
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                //获取当前位置
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                //相机使用必备
                Manifest.permission.CAMERA,
                //录音权限
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
        ).subscribe(new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                // For a multi-permission request RxPermissions emits one Boolean, true only when
                // every listed permission is granted. The raw Consumer receives it as Object, so
                // it is cast back to boolean here.
                handlePermissionResult((boolean) result);
            }

            public void handlePermissionResult(boolean success) {
                if(success)
                    mView.notifyPermissionSuccess();
                else
                    mView.checkPermissionFailed();
            }
        }));


    }
}
