/*
 * Checks the boundary cases of ValidateUtils: mobile numbers, email addresses, password
 * characters, integer and decimal text, and whether a number string lies within a range.
 */
package com.selvalia.taskmobile.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidateUtilsTest {

    @Test
    public void mobileNumbers() {
        assertTrue(ValidateUtils.isMobile("13812345678"));
        assertTrue(ValidateUtils.isMobile("19912345678"));
        // Eleven digits starting with 1 are not enough on their own: a second digit of 2 is
        // rejected, as are 10 or 12 digits, a letter, and null, which gives false instead of
        // throwing.
        assertFalse(ValidateUtils.isMobile("12812345678"));
        assertFalse(ValidateUtils.isMobile("1381234567"));
        assertFalse(ValidateUtils.isMobile("138123456789"));
        assertFalse(ValidateUtils.isMobile("1381234567a"));
        assertFalse(ValidateUtils.isMobile(null));
    }

    @Test
    public void emails() {
        assertTrue(ValidateUtils.isEmail("li.ming@example.com"));
        assertTrue(ValidateUtils.isEmail("a_b+c@mail.example.cn"));
        // A domain without a dot, a space, or an empty part before @ is rejected.
        assertFalse(ValidateUtils.isEmail("li.ming@example"));
        assertFalse(ValidateUtils.isEmail("li ming@example.com"));
        assertFalse(ValidateUtils.isEmail("@example.com"));
        assertFalse(ValidateUtils.isEmail(""));
    }

    @Test
    public void passwordCharacters() {
        assertTrue(ValidateUtils.isPasswordValid("abc123"));
        assertTrue(ValidateUtils.isPasswordValid("Ab#12_!x"));
        // Spaces and Chinese characters are rejected, while symbols such as # _ ! are accepted.
        assertFalse(ValidateUtils.isPasswordValid("abc 123"));
        assertFalse(ValidateUtils.isPasswordValid("密码123456"));
        assertFalse(ValidateUtils.isPasswordValid(""));
    }

    @Test
    public void integersAndDecimalPlaces() {
        assertTrue(ValidateUtils.isInteger("42"));
        assertTrue(ValidateUtils.isInteger("-7"));
        assertFalse(ValidateUtils.isInteger("4.2"));
        assertFalse(ValidateUtils.isInteger(""));

        // The second argument caps the decimal places: "3.55" passes with 2 and fails with 1; a
        // trailing dot or non-numeric text fails.
        assertTrue(ValidateUtils.isDecimal("3", 1));
        assertTrue(ValidateUtils.isDecimal("3.5", 1));
        assertFalse(ValidateUtils.isDecimal("3.55", 1));
        assertFalse(ValidateUtils.isDecimal("3.", 1));
        assertTrue(ValidateUtils.isDecimal("3.55", 2));
        assertFalse(ValidateUtils.isDecimal("3.555", 2));
        assertFalse(ValidateUtils.isDecimal("abc", 2));
    }

    @Test
    public void valueRange() {
        // Both bounds are inclusive (1 and 10 pass), fractions in between pass, 0.9 and 10.1 fail,
        // and text that is not a number fails.
        assertTrue(ValidateUtils.isInRange(1, 10, "1"));
        assertTrue(ValidateUtils.isInRange(1, 10, "10"));
        assertTrue(ValidateUtils.isInRange(1, 10, "5.5"));
        assertFalse(ValidateUtils.isInRange(1, 10, "0.9"));
        assertFalse(ValidateUtils.isInRange(1, 10, "10.1"));
        assertFalse(ValidateUtils.isInRange(1, 10, "ten"));
    }
}
