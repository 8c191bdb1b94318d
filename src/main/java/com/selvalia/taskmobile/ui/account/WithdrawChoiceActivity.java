/*
 * Lets the user split an available balance, passed in as a double extra, into withdrawal amounts
 * for several withdrawal persons and submit them through WithdrawPersonPresenter. The presenter
 * loads the person list in initData and again in every onResume. The reply arrives in
 * notifyWithdrawPersonView, which passes the same list to the main TeamPersonAdapter and to the
 * WithdrawChoiceAdapter in the pop-up box. Checking persons in the main list, through the
 * select-all box or in the pop-up all ends in notifyChoiceBoxDataChange, which syncs the
 * select-all box, both adapters and the count badge. Amount edits end in validationCommitData,
 * which enables the submit button only when every pop-up amount is within the limits.
 */
package com.selvalia.taskmobile.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.TeamPersonAdapter;
import com.selvalia.taskmobile.adapter.WithdrawChoiceAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.WithdrawContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.RequestWithdrawApplyBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.WithdrawPersonBean;
import com.selvalia.taskmobile.presenter.WithdrawPersonPresenter;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.FuckSlideRecyclerView;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现界面
 */
public class WithdrawChoiceActivity extends BaseActivity<WithdrawPersonPresenter> implements WithdrawContract.View {
    /**
     * Intent extra key for the available balance; a missing extra reads as 0, and then any amount
     * fails validation because it must be at least 5 yet at most the balance.
     */
    public static final String INTENT_AVAILABLE_BALANCE = "balance";
    @BindView(R.id.activity_withdraw_choice_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_withdraw_choice_recycler)
    FuckSlideRecyclerView mRecyclerView;
    @BindView(R.id.activity_withdraw_choice_bottom)
    RelativeLayout bottomLayout;
    @BindView(R.id.activity_withdraw_choice_addcard)
    TextView mTvAddCard;
    @BindView(R.id.activity_withdraw_choice_checkedall)
    CheckBox mCheckedAll;
    @BindView(R.id.activity_withdraw_choice_box_btn)
    FrameLayout mBtnBox;
    @BindView(R.id.activity_withdraw_choice_box_count)
    TextView mTvBoxCount;
    @BindView(R.id.activity_withdraw_choice_pop)
    RelativeLayout mChoicePopWindow;//弹出栏
    @BindView(R.id.activity_withdraw_choice_withdraw_all)
    TextView mTvWithdrawAll;//全部提现
    @BindView(R.id.activity_withdraw_choice_arrow_up)
    ImageView mIvArrowUp;//收起按钮
    @BindView(R.id.activity_withdraw_choice_submit)
    TextView mTvConfirm;//弹出列表中的提交按钮
    @BindView(R.id.activity_withdraw_choice_clear_all_money)
    TextView mTvClearAllMoney;//清空按钮
    @BindView(R.id.activity_withdraw_choice_clear_all_money_ic)
    ImageView mIvClearAllMoney;//清空按钮
    @BindView(R.id.activity_withdraw_choice_box_recycler)
    RecyclerView mChoiceRecyclerView;
    @BindView(R.id.activity_withdraw_choice_available_balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.activity_withdraw_choice_search)
    TextView mTvSearch;
    LinearLayoutManager mChoiceLayoutManager;
    private WithdrawChoiceAdapter mChoiceAdapter;
    private String mUid;
    private TeamPersonAdapter mAdapter;
    /**
     * The box button toggles this together with the pop-up's visibility; the arrow button and a
     * pop-up count of 0 reset it to false while hiding the pop-up.
     */
    private boolean mIsOpen = false;//选择框是否展开
    /**
     * Replaced on each successful load; it is the list handed to both adapters and the one that
     * isCheckAll, checkAll, clearChecked and setChoiceCount scan.
     */
    private List<WithdrawPersonBean.WithdrawPersonListBean> mWithdrawPersons = new ArrayList<>();
    //最高2W
    private static final double WITHDRAW_MAX_LIMITED = 20000;
    //最低5
    private static final double WITHDRAW_MIN_LIMITED = 5;
    /**
     * Pattern for amounts with two fixed decimals, e.g. 1234.5 formats as 1234.50; the same
     * pattern formats the text written back into the amount fields.
     */
    private static final String RMB_DECIMAL_FORMAT = "0.00";
    /**
     * Upper bound for each single amount in validationCommitData, and the total that
     * withdrawAllMoney splits.
     */
    private double mAvailableBalance;
    /**
     * Set in initViews; showError and the select-all drawable sizing read it.
     */
    private Context mContext;

    @Override
    protected void initInjector() {
        getActivityComponent().injectWithdrawChoiceActivity(this);
    }

    @Override
    protected void initValues() {
        // The uid is read once here and used for every presenter call.
        mUid = GlobalUserInfoBean.getInstance().getUid();
        // Defaults to 0 when the extra is absent.
        mAvailableBalance = getIntent().getDoubleExtra(INTENT_AVAILABLE_BALANCE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_choice;
    }

    @Override
    protected void initViews() {
        mContext = this;
        mTitleLayout.setRightLayout(createTaxRemind());
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSmoothScrollbarEnabled(false);
        // Auto-measure, no fixed size and disabled nested scrolling let this list measure itself
        // to its content and not take nested scroll events.
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new TeamPersonAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Selection changes refresh the whole bottom bar. A delete asks the presenter to remove
        // the person and closes the open swipe menu at once; the list itself is reloaded later, in
        // notifyDeleteWithdrawPersonInfo.
        mAdapter.setListener(new TeamPersonAdapter.OnPersonActionListener() {
            @Override
            public void onSelectionChanged() {
                notifyChoiceBoxDataChange();
            }

            @Override
            public void onPersonDeleted(String id) {
                if (mPresenter != null) {
                    mPresenter.deleteWithdrawPersonInfo(mUid, id);
                    mRecyclerView.closeMenu();
                }
            }
        });
        mChoiceLayoutManager = new LinearLayoutManager(this);
        mChoiceRecyclerView.setLayoutManager(mChoiceLayoutManager);
        mChoiceAdapter = new WithdrawChoiceAdapter(this);
        mChoiceRecyclerView.setAdapter(mChoiceAdapter);
        // When the pop-up's count drops to 0, the pop-up is hidden and mIsOpen reset before the
        // bar is refreshed.
        mChoiceAdapter.setOnCountChangedListener(new WithdrawChoiceAdapter.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                if (count == 0) {
                    mChoicePopWindow.setVisibility(View.GONE);
                    mIsOpen = false;
                }
                notifyChoiceBoxDataChange();
            }
        });
        // Any edit to one amount revalidates all amounts in the pop-up, not only the edited one.
        mChoiceAdapter.setOnMoneyChangedListener(new WithdrawChoiceAdapter.OnMoneyChangedListener() {
            @Override
            public void onMoneyChanged(String money) {
                validationCommitData();
            }
        });
        // Deferred with post. setCompoundDrawables uses the bounds as given, so the selector is
        // sized here to 30dp square, e.g. 90 px at a density of 3.
        mCheckedAll.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getResources().getDrawable(R.drawable.selector_check_box_1);
                int length = DensityUtils.dipToPx(mContext, 30);
                drawable.setBounds(0, 0, length, length);
                mCheckedAll.setCompoundDrawables(drawable, null, null, null);
            }
        });
        // Acts only when the user presses the box. notifyChoiceBoxDataChange calls setChecked
        // itself, and without this check that programmatic change would come back here and check
        // or clear every person.
        mCheckedAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Checking selects only persons with status "2", but unchecking clears every
                    // person and marks the pop-up closed.
                    if (isChecked) {
                        checkAll();
                    } else {
                        clearChecked();
                        mIsOpen = false;
                    }
                    notifyChoiceBoxDataChange();
                }
            }
        });
        mTvClearAllMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearWithdrawMoney();
            }
        });
        mIvClearAllMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearWithdrawMoney();
            }
        });
        mTvWithdrawAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawAllMoney(mAvailableBalance);
            }
        });
        // Shows the balance after the currency string with two decimals, e.g. 37.5 becomes 37.50.
        DecimalFormat myDecimal = new DecimalFormat(RMB_DECIMAL_FORMAT);
        String rmb = mContext.getString(R.string.string_money_rmb);
        mTvAvailableBalance.setText(getString(R.string.string_withdraw_choice_available) + rmb + myDecimal.format(mAvailableBalance));
        // Submit starts disabled, in the same color validationCommitData uses for failing input.
        mTvConfirm.setClickable(false);
        mTvConfirm.setBackgroundColor(Color.parseColor("#9B9EAE"));
    }

    /**
     * 标题栏右侧的提现须知按钮
     */
    private TextView createTaxRemind() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView taxRemind = new TextView(WithdrawChoiceActivity.this);
        taxRemind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        taxRemind.setTextColor(getResources().getColor(R.color.font_blue));
        taxRemind.setText(getString(R.string.string_withdraw_choice_tax_suggest));
        taxRemind.setLayoutParams(params);
        taxRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a title and an address to WebViewActivity under string keys; onClick uses
                // the same keys for the tax guidance page.
                Intent intent = new Intent(WithdrawChoiceActivity.this, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_TITLE", getString(R.string.string_withdraw_choice_tax_suggest));
                intent.putExtra("INTENT_WEB_URL", "http://app.service.example/cdn/account/#/withdrawAttentions");
                startActivity(intent);
            }
        });
        return taxRemind;
    }

    /**
     * The four view-state callbacks are empty, so loading, content, empty and no-network states
     * change nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    /**
     * onResume also requests the list, so it is refreshed whenever the screen returns to the
     * foreground, e.g. after AddTeamPlayerActivity.
     */
    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.loadWithdrawPerson(mUid);
        }
    }

    /**
     * 获取提现人信息
     */
    @Override
    public void notifyWithdrawPersonView(WithdrawPersonBean info, int errorCode) {
        if (info != null) {
            List<WithdrawPersonBean.WithdrawPersonListBean> list = info.getList();
            if (list != null && list.size() > 0) {
                // A non-empty list replaces mWithdrawPersons and has its first person checked,
                // whatever that person's status, before both adapters and the bar are refreshed.
                mWithdrawPersons = list;
                mWithdrawPersons.get(0).setChecked(true);
                mAdapter.setPersons(mWithdrawPersons);
                mChoiceAdapter.setItems(mWithdrawPersons);
                notifyChoiceBoxDataChange();
            } else {
                if (list != null) {
                    mWithdrawPersons = list;
                    mAdapter.setPersons(mWithdrawPersons);
                    mChoiceAdapter.setItems(mWithdrawPersons);
                    notifyChoiceBoxDataChange();
                }
                // An empty list clears both adapters; it and a null response show the error code.
                ToastUtils.showToast(getString(R.string.return_data_empty, errorCode));
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, errorCode));
        }
    }

    /**
     * 删除提现人
     */
    @Override
    public void notifyDeleteWithdrawPersonInfo(RetStatus info, int errorCode) {
        // On success the list is reloaded from the server rather than trimmed locally, so both
        // adapters show the server's current list.
        if (info != null) {
            ToastUtils.showToast(getString(R.string.string_withdraw_choice_delete_team_person));
            if (mPresenter != null) {
                mPresenter.loadWithdrawPerson(mUid);
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, errorCode));
        }
    }

    /**
     * 提交信息
     */
    @Override
    public void notifySubmitWithdraw(RetStatus info, int errorCode) {

        // A successful submit closes the screen; a null reply only shows the error code and keeps
        // the entered amounts.
        if (info != null) {
            ToastUtils.showToast(getString(R.string.string_withdraw_choice_withdraw_successful));
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, errorCode));
        }
    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {
        ErrorHandler.handle(isApiError, type, throwable, mContext);
    }

    /**
     * 验证提交数据
     */
    private void validationCommitData() {
        // Checks each amount on its own, not their sum: an empty or unparsable amount counts as 0
        // and so fails the minimum. With no items, current stays true and submit is enabled.
        if (mChoiceAdapter != null) {
            boolean current = true;
            for (int i = 0; i < mChoiceAdapter.getItemCount(); i++) {
                WithdrawPersonBean.WithdrawPersonListBean checkPerson = mChoiceAdapter.getCheckedItem(i);
                String money = checkPerson.getInputWithdraw();
                if (TextUtils.isEmpty(money)) {
                    money = "0";
                }
                double dMoney = 0;
                try {
                    dMoney = Double.parseDouble(money);
                } catch (Exception e) {
                }
                // Accepted range is at least 5, below 20000 and at most the balance, e.g. with
                // balance 100, amounts 5 and 100 pass while 4.99 and 100.01 fail. Two amounts of
                // 80 each also pass, because only single amounts are compared.
                if (dMoney < WITHDRAW_MIN_LIMITED || dMoney >= WITHDRAW_MAX_LIMITED || dMoney > mAvailableBalance) {
                    current = false;
                    break;
                }
            }
            if (current) {
                mTvConfirm.setClickable(true);
                mTvConfirm.setBackgroundColor(Color.parseColor("#3F91FD"));
            } else {
                mTvConfirm.setClickable(false);
                mTvConfirm.setBackgroundColor(Color.parseColor("#9B9EAE"));
            }
        }
    }

    /**
     * 清空所有提现金额
     */
    private void clearWithdrawMoney() {
        // Empties every pop-up amount, refreshes the pop-up and then revalidates, which disables
        // submit because an empty amount counts as 0.
        if (mChoiceAdapter != null) {
            for (int i = 0; i < mChoiceAdapter.getItemCount(); i++) {
                WithdrawPersonBean.WithdrawPersonListBean checkPerson = mChoiceAdapter.getCheckedItem(i);
                checkPerson.setInputWithdraw("");
            }
            mChoiceAdapter.notifyDataSetChanged();
            validationCommitData();
        }
    }

    /**
     * 全部提现：按各提现人的额度分配可用余额
     */
    private void withdrawAllMoney(double money) {
        if (mChoiceAdapter != null) {
            // With one item, that item gets the whole balance, e.g. 37.5 becomes "37.50".
            int itemCount = mChoiceAdapter.getItemCount();
            if (itemCount == 1) {
                //只有一个
                DecimalFormat myDecimal = new DecimalFormat(RMB_DECIMAL_FORMAT);
                WithdrawPersonBean.WithdrawPersonListBean person = mChoiceAdapter.getCheckedItem(0);
                person.setInputWithdraw(myDecimal.format(money));
            } else {
                //多个
                for (int i = 0; i < itemCount; i++) {
                    WithdrawPersonBean.WithdrawPersonListBean checkPerson = mChoiceAdapter.getCheckedItem(i);
                    double credits = Double.parseDouble(checkPerson.getCredits());
                    DecimalFormat myDecimal = new DecimalFormat(RMB_DECIMAL_FORMAT);
                    if (money >= credits) {
                        checkPerson.setInputWithdraw(myDecimal.format(credits));
                        money -= credits;
                    } else {
                        checkPerson.setInputWithdraw(myDecimal.format(money));
                        money -= money;
                    }
                }
                // Any balance above the sum of all credits is added to the first item, e.g.
                // balance 300 with credits 100 and 150 gives 150.00 and 150.00.
                if (money != 0) {
                    DecimalFormat myDecimal = new DecimalFormat(RMB_DECIMAL_FORMAT);
                    WithdrawPersonBean.WithdrawPersonListBean person = mChoiceAdapter.getCheckedItem(0);
                    String withdraw = person.getInputWithdraw();
                    if (TextUtils.isEmpty(withdraw)) {
                        person.setInputWithdraw(myDecimal.format(money));
                    } else {
                        person.setInputWithdraw(myDecimal.format(Double.parseDouble(withdraw) + money));
                    }
                }
            }
            mChoiceAdapter.notifyDataSetChanged();
            validationCommitData();
        }
    }

    /**
     * 设置选中的数量
     */
    private void setChoiceCount() {
        // Counts checked persons across the whole list, including persons whose status is not "2".
        int count = 0;
        for (int i = 0; i < mWithdrawPersons.size(); i++) {
            WithdrawPersonBean.WithdrawPersonListBean channel = mWithdrawPersons.get(i);
            if (channel.isChecked()) {
                count++;
            }
        }
        // At 0 the badge is hidden but keeps its space in the layout, and it still receives the
        // text "0".
        if (count == 0) {
            mTvBoxCount.setVisibility(View.INVISIBLE);
        } else {
            mTvBoxCount.setVisibility(View.VISIBLE);
        }
        mTvBoxCount.setText(String.valueOf(count));
    }

    /**
     * 刷新底部的数据状态 数量,是否全选
     */
    private void notifyChoiceBoxDataChange() {
        // This setChecked does not re-enter the select-all logic, because that listener only acts
        // while the box is pressed.
        if (isCheckAll()) {
            mCheckedAll.setChecked(true);
        } else {
            mCheckedAll.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        mChoiceAdapter.notifyDataSetChanged();
        setChoiceCount();
    }

    /**
     * 是否全选
     */
    private boolean isCheckAll() {
        // Only persons with status "2" decide the result; others may stay unchecked. With no such
        // persons, or an empty list, it returns true and the box shows as checked.
        boolean isCheckAll = true;
        for (int i = 0; i < mWithdrawPersons.size(); i++) {
            WithdrawPersonBean.WithdrawPersonListBean channel = mWithdrawPersons.get(i);
            if (!channel.isChecked() && TextUtils.equals(channel.getStatus(), "2")) {
                isCheckAll = false;
            }
        }
        return isCheckAll;
    }

    /**
     * 全选
     */
    private void checkAll() {
        for (int i = 0; i < mWithdrawPersons.size(); i++) {
            WithdrawPersonBean.WithdrawPersonListBean channel = mWithdrawPersons.get(i);
            if (!channel.isChecked() && TextUtils.equals(channel.getStatus(), "2")) {
                channel.setChecked(true);
            }
        }
    }

    /**
     * 清空所有选中的
     */
    private void clearChecked() {
        for (int i = 0; i < mWithdrawPersons.size(); i++) {
            WithdrawPersonBean.WithdrawPersonListBean channel = mWithdrawPersons.get(i);
            if (channel.isChecked()) {
                channel.setChecked(false);
            }
        }
    }

    /**
     * 转换为提现申请数据（ID和金额）
     */
    private List<RequestWithdrawApplyBean.ApplyInfos> convertWithdrawPersonToRequest() {
        List<RequestWithdrawApplyBean.ApplyInfos> listIds = new ArrayList<>();
        // Builds one entry per pop-up item from its id and its amount text as stored, e.g.
        // "150.00"; the text is not parsed again here.
        for (int i = 0, size = mChoiceAdapter.getItemCount(); i < size; i++) {
            WithdrawPersonBean.WithdrawPersonListBean channel = mChoiceAdapter.getCheckedItem(i);
            RequestWithdrawApplyBean.ApplyInfos id = new RequestWithdrawApplyBean.ApplyInfos();
            id.setIdNumber(channel.getId());
            id.setTransAmount(channel.getInputWithdraw());
            listIds.add(id);
        }
        return listIds;
    }

    /**
     * One handler for the add, arrow, search, submit and box buttons, dispatching on the tapped
     * view's id.
     */
    @OnClick({2131361998, 2131361988, 2131361994, 2131361985, 2131361984, 2131361996})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_withdraw_choice_addcard://添加提现人
                startActivity(new Intent(WithdrawChoiceActivity.this, AddTeamPlayerActivity.class));
                break;
            case R.id.activity_withdraw_choice_arrow_up://弹出页面中的收起按钮
                mChoicePopWindow.setVisibility(View.GONE);
                mIsOpen = false;
                break;
            case R.id.activity_withdraw_choice_search://税务指引
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_TITLE", getString(R.string.string_withdraw_tax_search));
                intent.putExtra("INTENT_WEB_URL", "http://app.service.example/cdn/account/#/taxGuidance");
                startActivity(intent);
                break;
            case R.id.activity_withdraw_choice_submit://提交按钮
                List<RequestWithdrawApplyBean.ApplyInfos> list = convertWithdrawPersonToRequest();
                // Submits only when the pop-up holds at least one item; the reply arrives in
                // notifySubmitWithdraw.
                if (mPresenter != null && list.size() != 0) {
                    mPresenter.submitWithdraw(mUid, list);
                }
                break;
            case R.id.activity_withdraw_choice_box_btn:
                //选择团队列表
                if (mChoiceAdapter.getItemCount() == 0) {
                    return;
                }
                // Closing the pop-up with this button also clears all entered amounts, while the
                // arrow button hides it and keeps them.
                if (mIsOpen) {
                    clearWithdrawMoney();
                    mChoicePopWindow.setVisibility(View.GONE);
                } else {
                    mChoicePopWindow.setVisibility(View.VISIBLE);
                }
                mIsOpen = !mIsOpen;
                break;
        }
    }

    @Override
    public void backLogin() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the activity resumes.
        if (mPresenter != null) {
            mPresenter.loadWithdrawPerson(mUid);
        }
    }
}
