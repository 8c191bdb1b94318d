/*
 * Holds a list of withdrawal detail rows. Each row carries the account, the transaction content
 * and time, an ID number, the after-tax and tax payment amounts, an order number and an audit
 * status, all as strings.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

public class WithdrawDetailBean {

    /**
     * Null until set; getList returns the stored list itself, not a copy.
     */
    private List<WithdrawDetailListBean> list;

    public List<WithdrawDetailListBean> getList() {
        return list;
    }

    public void setList(List<WithdrawDetailListBean> list) {
        this.list = list;
    }

    /**
     * An inner, non-static class, so each row holds a reference to an enclosing
     * WithdrawDetailBean, and code outside the class must create one as outer.new
     * WithdrawDetailListBean().
     */
    public class WithdrawDetailListBean {
        private String alipayNumber;//帐号
        private String content;//交易内容
        private String exchangeTime;//交易时间
        private String idNumber;/*身份id*/
        /**
         * The amounts are strings, so adding paymentAmount and taxPaymentAmount needs parsing
         * first; string concatenation would join "90" and "10" into "9010".
         */
        private String paymentAmount; /*税后付款说明*/
        private String taxPaymentAmount;
        private String exchangeNum;/*订单号*/
        /**
         * Kept as text, so callers compare it against string codes.
         */
        private String auditStatus;//审核状态

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getExchangeNum() {
            return exchangeNum;
        }

        public void setExchangeNum(String exchangeNum) {
            this.exchangeNum = exchangeNum;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getTaxPaymentAmount() {
            return taxPaymentAmount;
        }

        public void setTaxPaymentAmount(String taxPaymentAmount) {
            this.taxPaymentAmount = taxPaymentAmount;
        }

        public String getAlipayNumber() {
            return alipayNumber;
        }

        public void setAlipayNumber(String alipayNumber) {
            this.alipayNumber = alipayNumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }
    }
}
