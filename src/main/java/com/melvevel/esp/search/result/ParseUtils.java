package com.melvevel.esp.search.result;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Helpers for reading result and configuration values.
 * <p>
 * A cluster node id is the node type followed by the node's position at each level, separated by
 * '.': "c.2" is the third top node of type "c", and "c.2.0" is the first subnode of that node. The
 * cluster's root has a one-character id.
 */
public final class ParseUtils {

    private static final String NID_SEP = ".";

    private ParseUtils() {
    }

    /**
     * Splits at the separator, trimming each piece and leaving out empty ones: "a:1, b:2" split
     * at "," gives "a:1" and "b:2". A null string gives no pieces.
     */
    public static String[] split(String string, String separator) {
        List pieces = new ArrayList();
        if (string != null) {
            int start = 0;
            while (start <= string.length()) {
                int end = string.indexOf(separator, start);
                if (end == -1) {
                    end = string.length();
                }
                String piece = string.substring(start, end).trim();
                if (piece.length() > 0) {
                    pieces.add(piece);
                }
                start = end + separator.length();
            }
        }
        return (String[]) pieces.toArray(new String[pieces.size()]);
    }

    /**
     * @throws NumberFormatException if a piece is not an integer.
     */
    public static int[] parseInts(String[] strings) {
        int[] ints = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            ints[i] = Integer.parseInt(strings[i].trim());
        }
        return ints;
    }

    /**
     * @return the type of a cluster node id: "c" for "c.2.0".
     */
    public static String type(String nid) {
        int index = nid.indexOf(NID_SEP);
        return (index == -1) ? nid : nid.substring(0, index);
    }

    /**
     * @return the positions of a cluster node id: {2, 0} for "c.2.0".
     */
    public static int[] pos(String nid) {
        StringTokenizer tknzr = new StringTokenizer(nid, NID_SEP);
        tknzr.nextToken();
        int[] pos = new int[tknzr.countTokens()];
        for (int i = 0; i < pos.length; i++) {
            pos[i] = Integer.parseInt(tknzr.nextToken());
        }
        return pos;
    }
}
