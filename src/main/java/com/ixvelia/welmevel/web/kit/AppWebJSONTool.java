/*
 * Pretty-prints a JSON string by scanning it one character at a time and inserting newlines and
 * tab indentation around braces, brackets and commas, without parsing or validating it. Text
 * inside double-quoted strings is copied untouched, and backslash escapes are tracked so an
 * escaped quote does not end the string. Any exception falls back to returning the input as given.
 */
package com.ixvelia.welmevel.web.kit;

/**
 * 格式化json字符串
 */
public class AppWebJSONTool {
    /**
     * Builds the indentation for a nesting depth at one tab per level; a depth of zero or less
     * gives an empty string.
     */
    private static String getSpaceOrTab(int counter) {
        StringBuilder sbTemp = new StringBuilder();
        for (int i = 0; i < counter; i++) {
            sbTemp.append('\t');
        }
        return sbTemp.toString();
    }

    /**
     * @param json 需要转换的json字符串
     * @return 已转换的json字符串
     */
    public static String stringToJSON(String json) {
        try {
            StringBuilder sbResult = new StringBuilder();
            // counter is the current nesting depth; prevSign is the previous input character and
            // is used to keep empty arrays on one line.
            int counter = 0;
            int jsonLength = json.length();
            char prevSign = 0;
            boolean inString = false;
            boolean escaped = false;
            for (int i = 0; i < jsonLength; i++) {
                char currentSign = json.charAt(i);
                // Inside a string every character is copied; escaped records that the previous
                // character was a backslash, so in \" the quote does not close the string.
                if (inString) {
                    sbResult.append(currentSign);
                    if (escaped) {
                        escaped = false;
                    } else if (currentSign == '\\') {
                        escaped = true;
                    } else if (currentSign == '"') {
                        inString = false;
                    }
                    prevSign = currentSign;
                    continue;
                }
                if (currentSign == '"') {
                    inString = true;
                    sbResult.append(currentSign);
                } else if (currentSign == '{') {
                    counter++;
                    sbResult.append(currentSign);
                    sbResult.append("\n");
                    sbResult.append(getSpaceOrTab(counter));
                } else if (currentSign == '}') {
                    // A closing brace drops one level and goes on its own line at the outer
                    // indentation; {"a":1} becomes "{", newline, tab, "\"a\": 1", newline, "}".
                    counter--;
                    sbResult.append("\n");
                    sbResult.append(getSpaceOrTab(counter));

                    sbResult.append(currentSign);
                } else if (currentSign == ',') {
                    sbResult.append(currentSign);
                    sbResult.append("\n");
                    sbResult.append(getSpaceOrTab(counter));
                } else if (currentSign == ':') {
                    sbResult.append(currentSign);
                    sbResult.append(" ");
                } else if (currentSign == '[') {
                    counter++;
                    // Looks one character ahead so that an empty array stays as [] on one line; a
                    // '[' as the final character throws an index exception, which the catch turns
                    // into returning the input unchanged.
                    if (json.charAt(i + 1) == ']') {
                        sbResult.append(currentSign);
                    } else {
                        sbResult.append(currentSign);
                        sbResult.append("\n");
                        sbResult.append(getSpaceOrTab(counter));
                    }
                } else if (currentSign == ']') {
                    counter--;
                    // Pairs with the look-ahead above: when the previous character was '[', the
                    // array is empty and ']' is appended directly with no newline.
                    if (prevSign == '[') {
                        sbResult.append(currentSign);
                    } else {
                        sbResult.append("\n");
                        sbResult.append(getSpaceOrTab(counter));
                        sbResult.append(currentSign);
                    }
                } else {
                    sbResult.append(currentSign);
                }
                prevSign = currentSign;
            }
            return sbResult.toString();
        } catch (Throwable e) {
            // Any exception, including one caused by a null json, ends here, and the method
            // returns the input instead of a partial result.
            e.printStackTrace();
        }
        return json;
    }
}
