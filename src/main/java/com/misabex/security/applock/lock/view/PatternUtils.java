/*
 * Converts a pattern of grid cells to and from a compact string and hashes it. Each cell becomes
 * one byte with the value row times three plus column. This assumes a three-column grid, which
 * gives values 0 to 8 for a three-by-three pattern. hashPattern runs SHA-1 over the UTF-8 bytes of
 * that string and returns fixed-width lowercase hex, or an empty string if the digest or encoding
 * is unavailable.
 */
package com.misabex.security.applock.lock.view;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import util.ListFactory;

/**
 * Util class for Patterns
 */
public abstract class PatternUtils {

    /**
     * Generate string hash for pattern
     */
    public static String hashPattern(List<LockPatternView.Cell> pattern) {
        try {
            MessageDigest md = MessageDigest.getInstance("sha-1");
            byte[] bytes = patternToString(pattern).getBytes("utf-8");
            md.update(bytes);
            byte[] digest = md.digest();
            BigInteger bi = new BigInteger(1, digest);
            // A 20-byte digest gives the format %040x, zero-padding the number to 40 hex digits so
            // leading zero bytes are kept; the null locale prevents locale-specific formatting.
            String hex = String.format((Locale) null, "%0" + (digest.length << 1) + "x", bi);
            return hex.toLowerCase();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException nsae) {
            // Do nothing
        }
        return "";
    }

    /**
     * Serialize pattern
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        // A null pattern serialises the same as an empty one.
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            // The cell at row 1, column 2 becomes byte 5, and row 2, column 0 becomes byte 6.
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            // Bytes 0 to 8 are single-byte ASCII in UTF-8, so stringToPattern gets the same bytes
            // back.
            return new String(res, "utf-8");
        } catch (UnsupportedEncodingException uee) {
            // Do nothing
            return "";
        }
    }

    /**
     * Create pattern
     */
    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> res = ListFactory.newList();
        try {
            for (byte b : string.getBytes("utf-8")) {
                // Reverses patternToString: byte 5 gives row 5 / 3 = 1 and column 5 % 3 = 2.
                res.add(LockPatternView.Cell.of(b / 3, b % 3));
            }
        } catch (UnsupportedEncodingException uee) {
            // Do nothing
        }
        return res;
    }
}
