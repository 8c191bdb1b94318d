/*
 * For team identity cards, the presenter lists a user's cards and adds a list of cards. The view
 * receives a TeamIDCardBean for each call, with a requestId.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.TeamIDCardBean;

import java.util.List;

/**
 * 团队实名认证
 */
public interface TeamIDCardContract {
    interface View extends BaseView {
        void notifyTeamIDCardList(TeamIDCardBean teamIDCardBean, int requestId);

        void notifyAddTeamIDCard(TeamIDCardBean teamIDCardBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadTeamIDCardList(String uid);

        void addTeamIDCard(String uid, List<TeamIDCardBean.TeamIDCardListBean> cardList);
    }
}
