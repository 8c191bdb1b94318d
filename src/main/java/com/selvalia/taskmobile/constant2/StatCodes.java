/*
 * Holds string event codes as interface constants. Each value is the same five digits that end its
 * name, and the constants are grouped by their leading digit. Every field is implicitly public,
 * static and final. Because they are compile-time constants, the literal values are inlined into
 * the code that uses them.
 */
package com.selvalia.taskmobile.constant2;

public interface StatCodes {

    String code40001 = "40001";
    String code40002 = "40002";
    String code40003 = "40003";

    String code50001 = "50001";
    String code50002 = "50002";
    String code50003 = "50003";
    String code50004 = "50004";
    String code50005 = "50005";
    String code50006 = "50006";

    String code60001 = "60001";
    String code60002 = "60002";
    String code60003 = "60003";

    String code70001 = "70001";
    String code70002 = "70002";
    String code70003 = "70003";
    String code70004 = "70004";


    String code10001 = "10001";
    String code10002 = "10002";
    String code10003 = "10003";
    String code10004 = "10004";
    String code10005 = "10005";
    String code10006 = "10006";
    String code10007 = "10007";
    String code10008 = "10008";
    String code10009 = "10009";

    String code20001 = "20001";
    String code20002 = "20002";
    String code20003 = "20003";
    String code20004 = "20004";
    String code20005 = "20005";
    String code20006 = "20006";
    String code20007 = "20007";
    String code20008 = "20008";
    String code20009 = "20009";
    String code20010 = "20010";
    String code20011 = "20011";
    String code20012 = "20012";
    String code20013 = "20013";
    String code20014 = "20014";
    String code30001 = "30001";
    String code30002 = "30002";
    String code30003 = "30003";
}
