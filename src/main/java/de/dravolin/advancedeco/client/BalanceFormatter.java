/*
 * Turns a balance into a German-grouped integer with a trailing dollar sign and a leading minus
 * when negative; for example, -1234567 gives -1.234.567$.
 */
package de.dravolin.advancedeco.client;

import java.text.NumberFormat;
import java.util.Locale;

public class BalanceFormatter {
    private static final NumberFormat GERMAN_INTEGER = NumberFormat.getIntegerInstance(Locale.GERMANY);

    public static String format(long bal) {
        boolean neg = bal < 0;
        long abs = Math.abs(bal);
        String s = GERMAN_INTEGER.format(abs) + "$";
        return neg ? "-" + s : s;
    }
}
