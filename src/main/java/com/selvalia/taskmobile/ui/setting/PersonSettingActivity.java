/*
 * Settings screen with links to password change and about-us, a version label and a logout flow.
 * It has no presenter and leaves every view-state callback empty. ButterKnife binds the title bar
 * and version text and routes taps on the three entries to onViewClicked. Logging out clears the
 * push registration for the current user before the local logout, then closes the screen.
 */
package com.selvalia.taskmobile.ui.setting;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.dialog.PPZDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * Extends the raw BaseActivity type with no presenter type, so initInjector has nothing to inject.
 */
public class PersonSettingActivity extends BaseActivity {


    @BindView(R.id.tl_person)
    TitleLayout tlPerson;

    @BindView(R.id.tv_current_version)
    TextView tvVersion;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initViews() {
        tlPerson.setMiddleWithBoldTextView(getString(R.string.string_person_setting), ContextCompat.getColor(this, R.color.font_black));

        // Built from a fixed literal rather than read from package info; the label reads v.1.0.3.
        String versionName = "v." + "1.0.3";
        tvVersion.setText(versionName);
    }

    @Override
    protected void bindListener() {

        tlPerson.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void backLogin() {

    }


    @OnClick({R.id.tv_modify, R.id.tv_about, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;


            case R.id.tv_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;


            case R.id.tv_logout:

                // Logout runs only after the user confirms in the PPZDialog; the cancel listener
                // is empty, so cancelling triggers nothing here.
                PPZDialog.newInstance()
                        .setTitle(getString(R.string.string_suggestion))
                        .setMessage(getString(R.string.string_logout_tips))
                        .setOnDialogConfirmListener(new PPZDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick() {
                                // The check skips the loop for both a null and an empty topic
                                // list. Each subscribed topic is unsubscribed, so the device drops
                                // every topic subscription held for the user being logged out.
                                List<String> topics = MiPushClient.getAllTopic(PersonSettingActivity.this);
                                if (topics != null && topics.size() != 0) {
                                    for (String topic : topics) {
                                        MiPushClient.unsubscribe(PersonSettingActivity.this, topic, null);
                                    }
                                }

                                // The uid is read from GlobalUserInfoBean before LoginUtils.logout
                                // runs, so the push account being unset belongs to the user still
                                // logged in.
                                String uid = GlobalUserInfoBean.getInstance().getUid();
                                MiPushClient.unsetUserAccount(PersonSettingActivity.this, uid, null);

                                // The local logout comes last, after the push cleanup, and then
                                // this screen finishes.
                                LoginUtils.logout();
                                finish();
                            }
                        })
                        .setOnDialogCancelListener(new PPZDialog.OnCancelClickListener() {
                            @Override
                            public void onClick() {

                            }
                        })
                        .setOutCancel(true)
                        .setMargin(50)
                        .setShowBottom(false)
                        .show(getSupportFragmentManager());

                break;
        }
    }

}
