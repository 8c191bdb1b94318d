/*
 * Declares the injection entry points for the app's activity screens. In DaggerActivityComponent,
 * each method gives its activity a new presenter built around the ApiWrapper that AppComponent
 * exposes. Because the component lists AppComponent as a dependency instead of including its
 * modules, only the bindings AppComponent declares as provision methods are reachable here. An
 * AppComponent must be supplied before the builder will produce an instance.
 */
package com.selvalia.taskmobile.di.component;

import com.selvalia.taskmobile.di.module.ActivityModule;
import com.selvalia.taskmobile.di.qualifier.ActivityQualifier;
import com.selvalia.taskmobile.ui.account.ActivityAmountActivity;
import com.selvalia.taskmobile.ui.account.AddTeamPlayerActivity;
import com.selvalia.taskmobile.ui.account.DelegatedActivity;
import com.selvalia.taskmobile.ui.account.ModifyAlipayActivity;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;
import com.selvalia.taskmobile.ui.account.SetPhoneActivity;
import com.selvalia.taskmobile.ui.account.VerifiedActivity;
import com.selvalia.taskmobile.ui.account.WithdrawChoiceActivity;
import com.selvalia.taskmobile.ui.account.WithdrawDetailActivity;
import com.selvalia.taskmobile.ui.account.WithdrawRecordActivity;
import com.selvalia.taskmobile.ui.guide.SplashActivity;
import com.selvalia.taskmobile.ui.login.LoginActivity;
import com.selvalia.taskmobile.ui.login.RegisterActivity;
import com.selvalia.taskmobile.ui.login.ResetPwdActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.map.MapActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.ui.search.SearchDetailActivity;
import com.selvalia.taskmobile.ui.setting.AboutUsActivity;
import com.selvalia.taskmobile.ui.setting.ModifyPasswordActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveDetailActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveListActivity;
import com.selvalia.taskmobile.ui.setting.PersonBeanActivity;
import com.selvalia.taskmobile.ui.setting.PersonInfoActivity;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;

import dagger.Component;

/**
 * Each method fills in an activity that already exists and returns nothing. The argument type is
 * the exact screen class, since there is one method per screen and none for a shared base activity
 * type.
 */
@ActivityQualifier
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * The splash screen receives a PermissionPresenter from the permission2 package, unlike most
     * screens, which draw on the presenter package.
     */
    void injectSplashActivity(SplashActivity activity);

    /**
     * MainActivity and AboutUsActivity both receive an AppPresenter, but each call builds a
     * separate instance.
     */
    void injectMainActivity(MainActivity activity);

    void injectSearchDetailActivity(SearchDetailActivity activity);

    void injectMapActivity(MapActivity activity);

    /**
     * Receives the TaskPresenter from presenter.task2, a different class from the
     * presenter.main.TaskPresenter that FragmentComponent gives TaskFragment.
     */
    void injectTaskDetailActivity(TaskDetailActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectRegisterActivity(RegisterActivity activity);

    void injectResetPwdActivity(ResetPwdActivity activity);

    void injectQuestionDetailActivity(QuestionDetailActivity activity);

    void injectModifyPasswordActivity(ModifyPasswordActivity activity);

    void injectPersonInfoActivity(PersonInfoActivity activity);

    void injectPersonAchieveActivity(PersonAchieveActivity activity);

    void injectPersonAchieveListActivity(PersonAchieveListActivity activity);

    void injectPersonAchieveDetailActivity(PersonAchieveDetailActivity activity);

    void injectPersonBeanActivity(PersonBeanActivity activity);

    /**
     * Receives presenter.AccountPresenter, not the presenter.main.AccountPresenter used for
     * MyPlaceFragment.
     */
    void injectMyAccountActivity(MyAccountActivity activity);

    void injectVerifiedActivity(VerifiedActivity activity);

    void injectWithdrawRecordActivity(WithdrawRecordActivity activity);

    void injectWithdrawDetailActivity(WithdrawDetailActivity activity);

    void injectWithdrawChoiceActivity(WithdrawChoiceActivity activity);

    void injectDelegatedActivity(DelegatedActivity activity);

    void injectSetPhoneActivity(SetPhoneActivity activity);

    void injectModifyAlipayActivity(ModifyAlipayActivity activity);

    void injectAddTeamPlayerActivity(AddTeamPlayerActivity activity);

    void injectActivityAmountActivity(ActivityAmountActivity activity);

    void injectAboutUsActivity(AboutUsActivity activity);
}
