/*
 * Checks IdCardValidator.isValidIdCard against 18-digit numbers, 15-digit numbers and null.
 */
package com.drabenix.wawaji.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The identity-number rules used by real-name verification. */
public class IdCardValidatorTest {

    @Test
    public void checkCodeProvinceAndLengthDecide() {
        // The final X passes in either case. Changing the last digit, the leading two digits or
        // the year to 1899 fails. A 15-digit form passes, but not one with an X inside. 16 digits
        // and null fail.
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002x"));
        assertFalse(IdCardValidator.isValidIdCard("110105194912310021"));
        assertFalse(IdCardValidator.isValidIdCard("99010519491231002X"));
        assertTrue(IdCardValidator.isValidIdCard("110105491231002"));
        assertFalse(IdCardValidator.isValidIdCard("1101054912310X2"));
        assertFalse(IdCardValidator.isValidIdCard("1101051949123100"));
        assertFalse(IdCardValidator.isValidIdCard("11010518991231002X"));
        assertFalse(IdCardValidator.isValidIdCard(null));
    }
}
