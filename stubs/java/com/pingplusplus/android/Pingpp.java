/* Stand-in for the Ping++ billing service: no payment can be made here, so every payment answers unpaid ("cancel"); only a test's own setTestResult call may make it answer otherwise */
package com.pingplusplus.android;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 6666;

    private static volatile String testResult;

    /** For tests only: the result the next payments answer ("success", "fail", "cancel", "invalid"); null for unpaid. */
    public static void setTestResult(String result) {
        testResult = result;
    }

    static String result() {
        return testResult == null ? "cancel" : testResult;
    }
}
