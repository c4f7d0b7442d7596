/*
 * Validate checks a number without building anything. Decode slices the same positions into a
 * Result, whose getters read the protected fields. Decode trusts its input, so the intended order
 * is Validate, then Decode, then getAge or getBirthday.
 */
package com.lorbedex.ddb.util;

import java.util.Calendar;

/**
 * Mainland resident ID numbers (18 characters): the six-digit area code, the birth date
 * (yyyyMMdd), a three-digit sequence whose last digit is odd for men, and the ISO 7064 MOD 11-2
 * check character (0-9 or X).
 */
public class ChineseId {
    /**
     * Weight of each of the first 17 digits in the check sum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: a sum of 189 gives 189 % 11 = 2, so the check character
     * must be X.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    protected String number;
    protected String areaCode;
    protected int birthYear;
    protected int birthMonth;
    protected int birthDay;
    protected boolean male;

    /** The decoded parts of a valid number. */
    public static class Result extends ChineseId {
    }

    /**
     * True for an 18-character number with a real, past birth date and a matching check
     * character (a lower-case x is not accepted).
     */
    public static boolean Validate(String id) {
        if (id == null || id.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // The check runs before the date is parsed, so parseInt below sees only digits.
        if (id.charAt(17) != CHECK_CODES[sum % 11]) {
            return false;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        // Setting day 1 first makes getActualMaximum report the length of that month, so February
        // 29 is rejected in a year without it.
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // clear() zeroed the time of day, so a birth date of today does not count as in the
        // future.
        return !birth.after(Calendar.getInstance());
    }

    /**
     * The parts of the number. Call Validate first: a number too short for a birth date throws
     * IllegalArgumentException.
     */
    public static Result Decode(String id) {
        if (id == null || id.length() < 14) {
            throw new IllegalArgumentException("not an ID number: " + id);
        }
        Result r = new Result();
        r.number = id;
        r.areaCode = id.substring(0, 6);
        r.birthYear = Integer.parseInt(id.substring(6, 10));
        r.birthMonth = Integer.parseInt(id.substring(10, 12));
        r.birthDay = Integer.parseInt(id.substring(12, 14));
        // Index 16 is the last sequence digit; male stays false when the number has no index 16.
        r.male = id.length() >= 17 && (id.charAt(16) - '0') % 2 == 1;
        return r;
    }

    /** Full years of age today. */
    public int getAge() {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birthYear;
        int month = now.get(Calendar.MONTH) + 1;
        // The year difference drops by one until the birthday is reached: for a birthday on day 10
        // of month 5, on day 9 of month 5 the age is one less.
        if (month < birthMonth || (month == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birthDay)) {
            age--;
        }
        return age;
    }

    /** yyyy-MM-dd */
    public String getBirthday() {
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", birthYear, birthMonth, birthDay);
    }

    public boolean isMale() {
        return male;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getNumber() {
        return number;
    }
}
