/*
 * Holds withdrawal history records. Gson's @SerializedName maps server keys onto fields with
 * different names: paymentAmount onto getMoneyAmount, transId onto id and exchangeTime onto
 * withdrawTime. An isHeader flag with no @SerializedName lets a record be marked as a header row.
 * equals treats two records as equal when their yearMonth strings match.
 */
package com.selvalia.taskmobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawRecordBean {

    private List<WithdrawRecordListBean> list;
    public List<WithdrawRecordListBean> getList() {
        return list;
    }

    public void setList(List<WithdrawRecordListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be made without an outer WithdrawRecordBean.
     */
    public static class WithdrawRecordListBean {
        /**
         * 年月
         */
        @SerializedName("yearMonth")
        private String yearMonth;
        /**
         * 审核状态
         * 1-待审核,2-审核通过,3-审核不通过
         */
        @SerializedName("auditStatus")
        private String status;
        /**
         * 交易账号
         */
        @SerializedName("transId")
        private String id;
        /**
         * 税后实付金额
         */
        @SerializedName("paymentAmount")
        private String getMoneyAmount;
        /**
         * 交易金额
         */
        @SerializedName("transAmount")
        private String exchangeMoney;
        /**
         * 平台折扣金额
         */
        @SerializedName("platformFreeTaxAmount")
        private String dutyFree;
        /**
         * 税金
         */
        @SerializedName("taxPaymentAmount")
        private String tax;

        private boolean isHeader = false;
        /**
         * 交易时间
         */
        @SerializedName("exchangeTime")
        private String withdrawTime;


        public boolean isHeader() {
            return isHeader;
        }

        public void setHeader(boolean header) {
            isHeader = header;
        }


        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        /**
         * Named getGetMoneyAmount because the field itself is called getMoneyAmount; it returns
         * the after-tax amount read from the key paymentAmount.
         */
        public String getGetMoneyAmount() {
            return getMoneyAmount;
        }

        public void setGetMoneyAmount(String getMoneyAmount) {
            this.getMoneyAmount = getMoneyAmount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getWithdrawTime() {
            return withdrawTime;
        }

        public void setWithdrawTime(String withdrawTime) {
            this.withdrawTime = withdrawTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * exchangeMoney holds the transaction amount from transAmount, dutyFree the platform
         * discount and tax the tax; all three are strings, so any arithmetic between them needs
         * parsing first.
         */
        public String getExchangeMoney() {
            return exchangeMoney;
        }

        public void setExchangeMoney(String exchangeMoney) {
            this.exchangeMoney = exchangeMoney;
        }

        public String getDutyFree() {
            return dutyFree;
        }

        public void setDutyFree(String dutyFree) {
            this.dutyFree = dutyFree;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        /**
         * Compares only yearMonth, so two records from the same month with different ids or
         * amounts count as equal, and list.contains or indexOf finds any record of that month. Any
         * argument that is not a record falls back to Object's identity comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof WithdrawRecordListBean) {
                WithdrawRecordListBean bean = (WithdrawRecordListBean) obj;
                // Calls equals on this record's yearMonth, so this record must have yearMonth set;
                // a null argument fails the instanceof test and takes the else branch.
                return this.yearMonth.equals(bean.getYearMonth());
            } else {
                return super.equals(obj);
            }
        }
    }
}
