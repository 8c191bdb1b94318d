/*
 * Implements ActivityComponent by pairing each activity screen with one presenter class. Each
 * public inject method forwards to a private helper. The helper asks the stored AppComponent for
 * its ApiWrapper, rejects a null result, builds a new presenter around it and passes the activity
 * and presenter to BaseActivityMembersInjector.injectPresenter. No presenter is cached, so
 * injecting the same activity twice creates and hands over two presenters. The ApiWrapper is
 * whatever AppComponent returns at that moment. The Builder must receive an AppComponent before
 * build() succeeds, and that component is the only state kept.
 */
package com.selvalia.taskmobile.di.component;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.di.module.ActivityModule;
import com.selvalia.taskmobile.presenter.AccountPresenter;
import com.selvalia.taskmobile.presenter.ActivityAmountPresenter;
import com.selvalia.taskmobile.presenter.AlipayInfoPresenter;
import com.selvalia.taskmobile.presenter.DelegatedPersonPresenter;
import com.selvalia.taskmobile.presenter.PhonePresenter;
import com.selvalia.taskmobile.presenter.TeamIDCardPresenter;
import com.selvalia.taskmobile.presenter.VerifiedPresenter;
import com.selvalia.taskmobile.presenter.WithdrawDetailPresenter;
import com.selvalia.taskmobile.presenter.WithdrawPersonPresenter;
import com.selvalia.taskmobile.presenter.WithdrawRecordPresenter;
import com.selvalia.taskmobile.permission2.PermissionPresenter;
import com.selvalia.taskmobile.presenter.login.LoginPresenter;
import com.selvalia.taskmobile.presenter.login.RegisterPresenter;
import com.selvalia.taskmobile.presenter.login.ResetPresenter;
import com.selvalia.taskmobile.presenter.main.AppPresenter;
import com.selvalia.taskmobile.presenter.question.QuestionPresenter;
import com.selvalia.taskmobile.presenter.task.MainTaskPresenter;
import com.selvalia.taskmobile.presenter.person.AchieveDetailPresenter;
import com.selvalia.taskmobile.presenter.person.AchieveListPresenter;
import com.selvalia.taskmobile.presenter.person.AchieveNumPresenter;
import com.selvalia.taskmobile.presenter.person.ChangePasswordPresenter;
import com.selvalia.taskmobile.presenter.person.CreditPresenter;
import com.selvalia.taskmobile.presenter.person.UserInfoPresenter;
import com.selvalia.taskmobile.task.TaskListPresenter;
import com.selvalia.taskmobile.presenter.task2.TaskPresenter;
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

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Held for the whole lifetime of this component and never null after build(), because the
     * builder checks it. Every helper calls provideAccountManager() on it afresh rather than
     * keeping the ApiWrapper, so whatever AppComponent returns on each call is used.
     */
    private AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a missing
     * AppComponent.
     */
    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder, so separate builders never share their AppComponent.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the single field and creates no providers up front, so the ApiWrapper lookup and each
     * presenter happen at injection time.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        injectSplashActivityMembers(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        injectMainActivityMembers(activity);
    }

    @Override
    public void injectSearchDetailActivity(SearchDetailActivity activity) {
        injectSearchDetailActivityMembers(activity);
    }

    @Override
    public void injectMapActivity(MapActivity activity) {
        injectMapActivityMembers(activity);
    }

    @Override
    public void injectTaskDetailActivity(TaskDetailActivity activity) {
        injectTaskDetailActivityMembers(activity);
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
        injectLoginActivityMembers(activity);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity activity) {
        injectRegisterActivityMembers(activity);
    }

    @Override
    public void injectResetPwdActivity(ResetPwdActivity activity) {
        injectResetPwdActivityMembers(activity);
    }

    @Override
    public void injectQuestionDetailActivity(QuestionDetailActivity activity) {
        injectQuestionDetailActivityMembers(activity);
    }

    @Override
    public void injectModifyPasswordActivity(ModifyPasswordActivity activity) {
        injectModifyPasswordActivityMembers(activity);
    }

    @Override
    public void injectPersonInfoActivity(PersonInfoActivity activity) {
        injectPersonInfoActivityMembers(activity);
    }

    @Override
    public void injectPersonAchieveActivity(PersonAchieveActivity activity) {
        injectPersonAchieveActivityMembers(activity);
    }

    @Override
    public void injectPersonAchieveListActivity(PersonAchieveListActivity activity) {
        injectPersonAchieveListActivityMembers(activity);
    }

    @Override
    public void injectPersonAchieveDetailActivity(PersonAchieveDetailActivity activity) {
        injectPersonAchieveDetailActivityMembers(activity);
    }

    @Override
    public void injectPersonBeanActivity(PersonBeanActivity activity) {
        injectPersonBeanActivityMembers(activity);
    }

    @Override
    public void injectMyAccountActivity(MyAccountActivity activity) {
        injectMyAccountActivityMembers(activity);
    }

    @Override
    public void injectVerifiedActivity(VerifiedActivity activity) {
        injectVerifiedActivityMembers(activity);
    }

    @Override
    public void injectWithdrawRecordActivity(WithdrawRecordActivity activity) {
        injectWithdrawRecordActivityMembers(activity);
    }

    @Override
    public void injectWithdrawDetailActivity(WithdrawDetailActivity activity) {
        injectWithdrawDetailActivityMembers(activity);
    }

    @Override
    public void injectWithdrawChoiceActivity(WithdrawChoiceActivity activity) {
        injectWithdrawChoiceActivityMembers(activity);
    }

    @Override
    public void injectDelegatedActivity(DelegatedActivity activity) {
        injectDelegatedActivityMembers(activity);
    }

    @Override
    public void injectSetPhoneActivity(SetPhoneActivity activity) {
        injectSetPhoneActivityMembers(activity);
    }

    @Override
    public void injectModifyAlipayActivity(ModifyAlipayActivity activity) {
        injectModifyAlipayActivityMembers(activity);
    }

    @Override
    public void injectAddTeamPlayerActivity(AddTeamPlayerActivity activity) {
        injectAddTeamPlayerActivityMembers(activity);
    }

    @Override
    public void injectActivityAmountActivity(ActivityAmountActivity activity) {
        injectActivityAmountActivityMembers(activity);
    }

    @Override
    public void injectAboutUsActivity(AboutUsActivity activity) {
        injectAboutUsActivityMembers(activity);
    }

    /**
     * Worked path: provideAccountManager() returns the ApiWrapper w. checkNotNull passes w
     * through, or, if it is null, throws NullPointerException with the given message before any
     * presenter exists and before the activity is touched. Then new PermissionPresenter(w) is
     * handed, with the activity, to injectPresenter. Every helper below follows the same steps
     * with its own presenter class.
     */
    private SplashActivity injectSplashActivityMembers(SplashActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new PermissionPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The null check applies only to the value coming out of appComponent. The activity instance
     * itself is not checked here and goes straight to injectPresenter. AboutUsActivity's helper
     * builds another, separate AppPresenter, so the two screens never share one.
     */
    private MainActivity injectMainActivityMembers(MainActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new AppPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The search detail screen is the only one wired to MainTaskPresenter here.
     */
    private SearchDetailActivity injectSearchDetailActivityMembers(SearchDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new MainTaskPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The map screen is wired to TaskListPresenter from the task package, not the presenter
     * package.
     */
    private MapActivity injectMapActivityMembers(MapActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new TaskListPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Uses presenter.task2.TaskPresenter. DaggerFragmentComponent imports
     * presenter.main.TaskPresenter instead, so the two are different classes despite the shared
     * simple name.
     */
    private TaskDetailActivity injectTaskDetailActivityMembers(TaskDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new TaskPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The login, register and reset-password screens each take their own presenter from
     * presenter.login.
     */
    private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new LoginPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private RegisterActivity injectRegisterActivityMembers(RegisterActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new RegisterPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private ResetPwdActivity injectResetPwdActivityMembers(ResetPwdActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new ResetPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private QuestionDetailActivity injectQuestionDetailActivityMembers(QuestionDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new QuestionPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * ModifyPasswordActivity is paired with ChangePasswordPresenter, so the view and presenter
     * names differ.
     */
    private ModifyPasswordActivity injectModifyPasswordActivityMembers(ModifyPasswordActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new ChangePasswordPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * PersonInfoActivity takes UserInfoPresenter from presenter.person, the same package as the
     * four achievement and credit presenters below.
     */
    private PersonInfoActivity injectPersonInfoActivityMembers(PersonInfoActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new UserInfoPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The four Person* settings screens map to AchieveNumPresenter, AchieveListPresenter,
     * AchieveDetailPresenter and CreditPresenter. These all come from the person package,
     * and the names do not line up one to one.
     */
    private PersonAchieveActivity injectPersonAchieveActivityMembers(PersonAchieveActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new AchieveNumPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private PersonAchieveListActivity injectPersonAchieveListActivityMembers(PersonAchieveListActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new AchieveListPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private PersonAchieveDetailActivity injectPersonAchieveDetailActivityMembers(PersonAchieveDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new AchieveDetailPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private PersonBeanActivity injectPersonBeanActivityMembers(PersonBeanActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new CreditPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Uses presenter.AccountPresenter. MyPlaceFragment in DaggerFragmentComponent gets
     * presenter.main.AccountPresenter, a different class with the same simple name.
     */
    private MyAccountActivity injectMyAccountActivityMembers(MyAccountActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new AccountPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The account-area screens from here down to ActivityAmountActivity all take presenters from
     * the top-level presenter package.
     */
    private VerifiedActivity injectVerifiedActivityMembers(VerifiedActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new VerifiedPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The record and detail screens use separate presenter classes, each built fresh, so no
     * presenter state passes between them through this component.
     */
    private WithdrawRecordActivity injectWithdrawRecordActivityMembers(WithdrawRecordActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new WithdrawRecordPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private WithdrawDetailActivity injectWithdrawDetailActivityMembers(WithdrawDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new WithdrawDetailPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * WithdrawChoiceActivity is paired with WithdrawPersonPresenter, so the screen and presenter
     * names do not match.
     */
    private WithdrawChoiceActivity injectWithdrawChoiceActivityMembers(WithdrawChoiceActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new WithdrawPersonPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The screens from DelegatedActivity to ActivityAmountActivity get, in order,
     * DelegatedPersonPresenter, PhonePresenter, AlipayInfoPresenter, TeamIDCardPresenter and
     * ActivityAmountPresenter.
     */
    private DelegatedActivity injectDelegatedActivityMembers(DelegatedActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new DelegatedPersonPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private SetPhoneActivity injectSetPhoneActivityMembers(SetPhoneActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new PhonePresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private ModifyAlipayActivity injectModifyAlipayActivityMembers(ModifyAlipayActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new AlipayInfoPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Adding a team member is wired to TeamIDCardPresenter, whose name does not follow the
     * screen's.
     */
    private AddTeamPlayerActivity injectAddTeamPlayerActivityMembers(AddTeamPlayerActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new TeamIDCardPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private ActivityAmountActivity injectActivityAmountActivityMembers(ActivityAmountActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new ActivityAmountPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Reuses the AppPresenter class also given to MainActivity, with a fresh instance per call.
     */
    private AboutUsActivity injectAboutUsActivityMembers(AboutUsActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                new AppPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Collects the one required input, the AppComponent. It is reachable only through builder(),
     * and calling appComponent() again replaces the earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast when no AppComponent is set. It throws IllegalStateException whose message is
         * com.selvalia.taskmobile.di.component.AppComponent followed by " must be set", rather
         * than leaving a NullPointerException for the first inject call.
         */
        public ActivityComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        // The module is only null-checked; nothing from it is used.
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Null is rejected here at once with NullPointerException, so the check in build() only
         * catches the case where this setter was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
