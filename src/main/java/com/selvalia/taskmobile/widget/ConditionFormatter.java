/*
 * Builds a condition expression string for one question by filling its logic or end-condition
 * template with values taken from the shared AnswerDetailBean answers. Each public method reads
 * the question's semicolon-separated variables string and hands it to getLogicString.
 * getLogicString finds each referenced question by its question number and turns that question's
 * answer into a String or Boolean. settleAns then quotes any empty strings, and the values go to
 * String.format as the template's arguments in variable order. A missing variables string or
 * template gives "1==1", and a run that yields no values gives "1==2".
 */
package com.selvalia.taskmobile.widget;

import android.text.TextUtils;
import android.util.Log;

import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ConditionFormatter {


    /**
     * Each of these type names is compared with the second dot-separated segment of a variable in
     * getLogicString.
     */
    private static final String TYPE_INDEX = "index"; //单选
    private static final String TYPE_CHOICE = "choice"; //多选
    private static final String TYPE_VALUES = "values"; //单行行和多行文本

    /**
     * @param questionCurrent   当前子问题的位置
     * @param questionListBeans   题目列表
     * @return
     */
    public static String formatLogicString(int questionCurrent,
                                           List<QuestionDetailBean.QuestionListBean> questionListBeans) {


        // Answers are read by the position found in questionListBeans, so the singleton's answer
        // list must hold an entry at every question position used by a variable.
        AnswerDetailBean answerDetailBean = AnswerDetailBean.getInstance();
        QuestionDetailBean.QuestionListBean questionListBean = questionListBeans.get(questionCurrent);
        String variables = questionListBean.getVariables();
        String logic = questionListBean.getLogic();
        // This check runs before any other, so a question without variables or logic yields the
        // constant "1==1" even when no answers exist.
        if(TextUtils.isEmpty(variables) || TextUtils.isEmpty(logic)){//当前题目没有逻辑显示,逻辑判断为1==1永真点
            return "1==1";
        }

        // Past the first check, a missing answer singleton gives an empty string rather than an
        // expression.
        if (questionListBeans == null || questionListBeans.size() == 0
                || answerDetailBean == null || TextUtils.isEmpty(logic)) {
            return "";
        }
        //根据字符创的题目名称获取答案，answer,多选框的选项
        ArrayList stringList = getLogicString(variables, questionListBeans, answerDetailBean);
        stringList = settleAns(stringList);
        // An entry with an unknown question name adds no value and shifts later values onto
        // earlier placeholders.
        if (stringList.size() == 0) {
            //说明中间逻辑处理的时候出了问题,比如连等于比较或者其他的错误情况
            return "1==2";
        }
        // The values fill the template's placeholders in order. For example, logic "%s==2 && %s"
        // with variables "Q1.index;Q3.values.contains('ab')" can become "2==2 && true" when Q1's
        // first choice has optionIndex 2 and Q3's answer text contains ab.
        return String.format(logic, stringList.toArray());

    }

    /**
     * 处理空字符串，加上''
     * @param list
     * @return
     */
    private static ArrayList settleAns(ArrayList list) {
        // Only entries equal to "" are replaced, by the two-character literal '' so that the
        // formatted expression still has an operand; Booleans and other strings are copied
        // unchanged.
        ArrayList returnList = new ArrayList();
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).equals("")) {
                returnList.add("''");
            } else {
                returnList.add(list.get(i));
            }
        }
        return returnList;
    }

    /**
     * 一个问题可能包含多个逻辑表达式，需要将每一个逻辑表达式进行切分，并拼装成格式化语句
     *
     * @param variables
     * @param questionListBeans
     * @param answerDetailBean
     * @return
     */
    private static ArrayList getLogicString(String variables,
                                            List<QuestionDetailBean.QuestionListBean> questionListBeans,
                                            AnswerDetailBean answerDetailBean) {
        // String.split drops trailing empty pieces, so a trailing ";" adds nothing, and empty
        // pieces in the middle are skipped by the check below.
        String[] strList = variables.split(";");
        ArrayList<Object> stringArrayList = new ArrayList<>();
        for (String vStr : strList) {
            if (TextUtils.isEmpty(vStr)) {
                continue;
            }
            // The pattern is a regex, so it splits on literal dots: "Q1.index" gives two segments
            // and "Q3.values.contains('ab')" gives three.
            String[] vArray = TextUtils.split(vStr, "\\.");
            //当前变量所在题目的实际位置
            int qPosition = getQuestionRealPositionByName(questionListBeans, vArray[0]);

            if (qPosition == -1) {
                //说明变量有问题
                continue;
            }
            // The answer is taken at the same index as the question, not looked up by name.
            AnswerDetailBean.AnswerListBean answerListBean = answerDetailBean.getAnswerList().get(qPosition);
            if (vArray.length == 2) {
                // In the two-segment form, only "index" reads a choice; any other second segment
                // adds false.
                if (!TextUtils.isEmpty(vArray[1]) && TextUtils.equals(vArray[1], TYPE_INDEX)) { //一个variables长度为2的只有一个，这里只能是单选框
                    List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choiceBeanList = answerListBean.getChoiceList();
                    if (choiceBeanList.size() > 0) {
                        // Only the first choice is used, and an unanswered question adds "-1".
                        String optionIndex = String.valueOf(choiceBeanList.get(0).getOptionIndex());//optionIndex就是选项索引，number
                        stringArrayList.add(optionIndex);
                    } else {
                        //未作答
                        stringArrayList.add(String.valueOf(-1));
                    }
                } else {
                    //其他类型直接返回false
                    stringArrayList.add(false);
                }
            } else if (vArray.length >= 3) {
                //获取条件的类型
                String type = vArray[1];
                //获取条件
                String condition = TextUtils.split(vStr, "contains")[1];
                // The condition is the text after the first "contains"; for
                // "Q3.values.contains('ab')" that is "('ab')", which fetchContentBySingleMark
                // reduces to ab.
                String logicString = "";
                if (!TextUtils.isEmpty(condition)) {
                    //去除了引号
                    logicString = fetchContentBySingleMark(condition);
                }
                // No quoted text, or empty quotes such as '', leaves logicString null and adds
                // false.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(logicString)) {
                    //变量或是比较的字符串出了问题，一般不太可能,直接判断为
                    stringArrayList.add(false);
                    continue;
                }

                if (TextUtils.equals(vArray[1], TYPE_CHOICE)) {
                    //多选类型直接返回false
                    stringArrayList.add(false);
                } else if (TextUtils.equals(vArray[1], TYPE_VALUES)) {

                    String ansString = answerListBean.getAnswer(); //行和列的文本

                    // The compared text is every choice's option text in list order followed by
                    // the free-text answer, for example options "A" and "B" plus answer "xyz" give
                    // "ABxyz".
                    StringBuffer stringBuffer = new StringBuffer();

                    List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choiceListBeanList = answerListBean.getChoiceList();//多选框
                    for (AnswerDetailBean.AnswerListBean.ChoiceListBean choiceListBean : choiceListBeanList) {
                        String option = choiceListBean.getOption();
                        stringBuffer.append(option);
                    }
                    if (!TextUtils.isEmpty(ansString)) {
                        stringBuffer.append(ansString);
                    }



                    String ansFull = stringBuffer.toString();
                    if (TextUtils.isEmpty(logicString)) {
                        Log.e("tester","~~~~~~~~~~"+ansFull+"====" + logicString);
                        stringArrayList.add(false);
                    }else{

                        // Plain case-sensitive substring test, so with "ABxyz" the condition "Bx"
                        // matches while "bx" does not.
                        boolean isMatch = ansFull.contains(logicString);
                        Log.e("tester","!!!!!!!!!!!!" + ansFull+"====" + logicString);
                        stringArrayList.add(isMatch);
                    }

                } else {
                    //不管类型，直接返回false
                    stringArrayList.add(false);

                }
            }
        }
        // The list holds one String or Boolean per resolved variable of two or more segments, in
        // the order the variables appear.
        return stringArrayList;
    }

    /**
     *  根据题目名称获取列表中的变量名称，这里有错误就返回-1
     * @param questionListBeans
     * @param qName
     * @return
     */
    private static int getQuestionRealPositionByName(List<QuestionDetailBean.QuestionListBean> questionListBeans, String qName) {
        // The loop stops at the first match, so when question numbers repeat, the earliest
        // position wins, and -1 means no question has that number.
        int position = -1;
        for (int j = 0; j < questionListBeans.size(); j++) {
            if (TextUtils.equals(questionListBeans.get(j).getQuestionNum(), qName)) {
                position = j;
            }
            if (position != -1) {
                //跳出循环
                break;
            }
        }
        return position;
    }


    /**
     * 处理结束逻辑endcondition，思路与上方处理功能题逻辑相同
     * @param questionCurrent
     * @param questionListBeans
     * @return
     */
    public static String formatEndConditionString(int questionCurrent,
                                                  List<QuestionDetailBean.QuestionListBean> questionListBeans) {
        // Same flow as formatLogicString, except that the question's end condition is used as the
        // template.
        AnswerDetailBean answerDetailBean = AnswerDetailBean.getInstance();
        QuestionDetailBean.QuestionListBean questionListBean = questionListBeans.get(questionCurrent);
        String variables = questionListBean.getVariables();
        String endCondition = questionListBean.getEndCondition();
        if(TextUtils.isEmpty(variables) || TextUtils.isEmpty(endCondition)){//当前题目没有逻辑显示,逻辑判断为1==1永真点
            return "1==1";
        }

        if (questionListBeans == null || questionListBeans.size() == 0
                || answerDetailBean == null || TextUtils.isEmpty(variables)
                || TextUtils.isEmpty(endCondition)) {
            return "";
        }
        ArrayList stringList = getLogicString(variables, questionListBeans, answerDetailBean);
        stringList = settleAns(stringList);
        if (stringList.size() == 0) {
            //说明变量有问题
            return "1==2";
        }
        // The end-condition template must have one placeholder per value produced, in variable
        // order.
        return String.format(endCondition,
                stringList.toArray());
    }

    /**
     * 获取成对的‘中的内容，包含空格。
     *
     * @param str
     * @return
     */
    private static String fetchContentBySingleMark(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Content lies between the first and the last single quote. For "('ab')", start is 2
            // and end is 5, giving "ab". With no quote, start 0 and end -1 fail the check; a lone
            // quote at index i gives start i+1 and end i, which also fails, so null is returned.
            int start = str.indexOf("'") + 1;
            int end = str.lastIndexOf("'");
            if (end > start && start >= 0) {
                return TextUtils.substring(str, start, end);
            }
        }
        return null;
    }

}
