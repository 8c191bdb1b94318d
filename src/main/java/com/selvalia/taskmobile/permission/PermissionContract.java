/*
 * A view-only contract for a permission check, with one success callback and one failure callback
 * and no presenter interface.
 */
package com.selvalia.taskmobile.permission;

import com.selvalia.taskmobile.base.BaseView;

public interface PermissionContract {

    interface View extends BaseView {

        void notifyPermissionSuccess();

        void checkPermissionFailed();
    }
}
