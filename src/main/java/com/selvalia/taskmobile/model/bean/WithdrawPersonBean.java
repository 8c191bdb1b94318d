/*
 * Lists the people a withdrawal can be made for. Each WithdrawPersonListBean carries a partly
 * hidden ID number, read from the JSON key idNumber through Gson's @SerializedName, along with a
 * name, status, uflag, suggested amount, credits, total withdrawn, a time, a first-upload flag and
 * the amount last typed for that person. It also has a checked flag that implements Android's
 * Checkable, so a list UI can select rows through isChecked, setChecked and toggle, and that
 * selection lives only in the bean.
 */
package com.selvalia.taskmobile.model.bean;

import android.widget.Checkable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawPersonBean {

    private List<WithdrawPersonListBean> list;

    public List<WithdrawPersonListBean> getList() {
        return list;
    }

    public void setList(List<WithdrawPersonListBean> list) {
        this.list = list;
    }

    /**
     * An inner, non-static class, so each entry keeps a reference to its WithdrawPersonBean, and
     * outside code builds one with outer.new WithdrawPersonListBean().
     */
    public class WithdrawPersonListBean implements Checkable {

        /**
         * 前端展示，身份证前半部分，最后4位
         */
        @SerializedName("idNumber")
        private String id;
        /**
         * 人员名称
         */
        private String name;
        /**
         * 人员状态
         * 1-待认证/待审核
         * +2-通过
         * +3-未通过，重新上传照片
         * +4-审核中
         */
        private String status;
        /**
         * 0 未默认选中
         * 1 默认没有选中，且不能选中
         */
        private String uflag;
        /**
         * 建议提现金额
         * 最小200
         */
        private String transamount;
        /**
         * 积分
         */
        private String credits;
        /**
         * 累计提现金额
         */
        private String totalTransAmount;
        /**
         * 时间
         */
        private String veritytime;
        /**
         * 是否首次上传
         * 1-
         * 代表首次
         */
        private String newflag;
        /**
         * 记忆输入框金额
         */
        private String inputWithdraw;

        /**
         * Starts false for each new entry and changes only through setChecked or toggle, so a list
         * rebuilt from fresh instances loses every selection.
         */
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * A uflag of "1" marks a person who starts unselected and may not be selected; setChecked
         * does not check this, so callers must check uflag before calling setChecked(true).
         */
        public String getUflag() {
            return uflag;
        }

        public void setUflag(String uflag) {
            this.uflag = uflag;
        }

        public String getTransamount() {
            return transamount;
        }

        public void setTransamount(String transamount) {
            this.transamount = transamount;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getTotalTransAmount() {
            return totalTransAmount;
        }

        public void setTotalTransAmount(String totalTransAmount) {
            this.totalTransAmount = totalTransAmount;
        }

        public String getVeritytime() {
            return veritytime;
        }

        public void setVeritytime(String veritytime) {
            this.veritytime = veritytime;
        }

        public String getNewflag() {
            return newflag;
        }

        public void setNewflag(String newflag) {
            this.newflag = newflag;
        }

        /**
         * Holds the amount typed for this person so it can be put back into the input box when the
         * row is shown again.
         */
        public String getInputWithdraw() {
            return inputWithdraw;
        }

        public void setInputWithdraw(String inputWithdraw) {
            this.inputWithdraw = inputWithdraw;
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Flips the flag through setChecked, turning false into true and true into false, so an
         * override of setChecked also sees toggles.
         */
        @Override
        public void toggle() {
            if (isChecked) {
                setChecked(false);
            } else {
                setChecked(true);
            }
        }

        /**
         * Only stores the flag and notifies no view, so a view showing the row must be refreshed
         * separately.
         */
        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
