package com.vallator.air.integration.models;

/**
 * Consumes a string from the front without copying. Characters before stringBeginIndex count as
 * deleted, and every read is relative to it. No method checks the end of the array, so reading
 * past it throws ArrayIndexOutOfBoundsException.
 */
public final class StringManipulator {

    private final char[] string;
    private int stringBeginIndex;

    public StringManipulator(String string) {
        this.string = string.toCharArray();
    }

    /**
     * Index 0 is the first character not yet deleted.
     */
    public char charAt(int index) {
        return string[stringBeginIndex + index];
    }

    /**
     * Tests if this string, after trimming leading whitespace, starts with the
     * specified prefix.
     *
     * @param startsWithString the prefix.
     * @return <code>true</code> if the character sequence represented by the
     * argument is a prefix of the remaining characters; <code>false</code>
     * otherwise. Note also that <code>true</code> will be returned if the
     * argument is an empty string.
     */
    public boolean startsWith(String startsWithString) {
        // Only the whitespace is consumed; the prefix itself stays in place.
        leftTrim();
        int charIndex = stringBeginIndex;
        for (char c : startsWithString.toCharArray()) {
            if (string[charIndex] != c) {
                return false;
            }
            ++charIndex;
        }
        return true;
    }

    public boolean startsWith(String... startsWithStrings) {
        leftTrim();
        boolean result = false;
        int charIndex = 0;
        int beginIndex = stringBeginIndex;
        String cachedChars = "";
        for (String startsWithString : startsWithStrings) {
            if (startsWithString.startsWith(cachedChars)) {
                while (charIndex != startsWithString.length()) {
                    if (string[beginIndex] == startsWithString.charAt(charIndex)) {
                        cachedChars += string[beginIndex];
                        ++beginIndex;
                        ++charIndex;
                    } else {
                        break;
                    }
                }
                if (charIndex == startsWithString.length()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Tests if this string, after trimming leading whitespace, starts with the
     * specified prefix, and removes the prefix when it does.
     *
     * @param startsWithString the prefix.
     * @return <code>true</code> if the character sequence represented by the
     * argument is a prefix of the remaining characters; <code>false</code>
     * otherwise. Note also that <code>true</code> will be returned if the
     * argument is an empty string.
     */
    public boolean startsWithAndDelete(String startsWithString) {
        leftTrim();
        boolean result = false;
        // Taken after leftTrim, so a failed match restores the prefix but not the trimmed
        // whitespace.
        int cachedIndex = stringBeginIndex;
        for (char c : startsWithString.toCharArray()) {
            if (string[stringBeginIndex] != c) {
                break;
            }
            ++stringBeginIndex;
        }
        result = stringBeginIndex - cachedIndex == startsWithString.length();
        if (!result) {
            stringBeginIndex = cachedIndex;
        }
        return result;
    }

    /**
     * Candidates are tried in order and the first full match wins. Matched characters are kept in
     * cachedChars, so a later candidate continues only if it begins with them. Example: on "<i4>"
     * with candidates "<int>", "<i4>", the first stops after "<i" and the second resumes at '4'
     * and matches.
     */
    public boolean startsWithAndDelete(String... startsWithStrings) {
        leftTrim();
        boolean result = false;
        int charIndex = 0;
        String cachedChars = "";
        int cachedIndex = stringBeginIndex;
        for (String startsWithString : startsWithStrings) {
            if (startsWithString.startsWith(cachedChars)) {
                while (charIndex != startsWithString.length()) {
                    if (string[stringBeginIndex] == startsWithString.charAt(charIndex)) {
                        cachedChars += string[stringBeginIndex];
                        ++stringBeginIndex;
                        ++charIndex;
                    } else {
                        break;
                    }
                }
                if (charIndex == startsWithString.length()) {
                    result = true;
                    break;
                }
            }
        }
        if (!result) {
            stringBeginIndex = cachedIndex;
        }
        return result;
    }

    /**
     * Works like the method above but returns the winning candidate's position, or -1 after
     * restoring the start. With skipSpace, spaces inside the match are skipped rather than
     * compared.
     */
    public int startsWithDelete_GetMatchIndex(boolean skipSpace, String... startsWithStrings) {
        leftTrim();
        int charIndex = 0;
        String cachedChars = "";
        int cachedIndex = stringBeginIndex;
        for (int i = 0; i < startsWithStrings.length; i++) {
            if (startsWithStrings[i].startsWith(cachedChars)) {
                while (charIndex != startsWithStrings[i].length()) {
                    if (skipSpace && string[stringBeginIndex] == ' ') {
                        ++stringBeginIndex;
                        continue;
                    } else if (string[stringBeginIndex] == startsWithStrings[i].charAt(charIndex)) {
                        cachedChars += string[stringBeginIndex];
                        ++stringBeginIndex;
                        ++charIndex;
                    } else {
                        break;
                    }
                }
                if (charIndex == startsWithStrings[i].length()) {
                    return i;
                }
            }
        }
        stringBeginIndex = cachedIndex;
        return -1;
    }

    /**
     * The search starts from beginning to end.
     *
     * @param searchString
     * @return the index within this string of the first occurrence of the
     * specified substring. If it does not occur as a substring, -1 is
     * returned.
     */
    public int indexOf(String searchString) {
        // The result is an offset from the current start, not from the array; e.g. remaining
        // "ab</x>" searched for "</x>" gives 2. Only leading whitespace is consumed.
        leftTrim();
        int index = stringBeginIndex;
        int strIndex = 0;
        char[] strCharArray = searchString.toCharArray();
        while (strIndex != strCharArray.length) {
            if (index >= string.length) {
                return -1;
            }
            if (string[index] == strCharArray[strIndex]) {
                ++strIndex;
            } else {
                // restart the match one position after where the partial match began
                index -= strIndex;
                strIndex = 0;
            }
            ++index;
        }
        return (index - stringBeginIndex) - strCharArray.length;
    }

    /**
     * Returns the text before searchString and consumes both. When absent, returns an empty string
     * and leaves the text unchanged apart from leading whitespace.
     */
    public String subStringTillIndexOfAndDelete(String searchString) {
        StringBuilder returnString = new StringBuilder();
        int index = indexOf(searchString);
        if (index != -1) {
            while (index != 0) {
                returnString.append(string[stringBeginIndex]);
                ++stringBeginIndex;
                --index;
            }
            delete(0, searchString.length());
        }
        return returnString.toString();
    }

    public void leftTrim() {
        // Stops at the first non-whitespace character; text that is only whitespace runs past the
        // end and throws.
        while (string[stringBeginIndex] == ' '
                || string[stringBeginIndex] == '\n'
                || string[stringBeginIndex] == '\t'
                || string[stringBeginIndex] == '\r') {
            ++stringBeginIndex;
        }

    }

    /**
     * Skips startIndex plus length characters from the current start.
     */
    public void delete(int startIndex, int length) {
        this.stringBeginIndex += startIndex + length;
    }

    public String getRealValue() {
        StringBuilder realString = new StringBuilder();
        for (int i = stringBeginIndex; i < string.length; i++) {
            realString.append(string[i]);
        }
        return realString.toString();
    }

    @Override
    public String toString() {
        return getRealValue();
    }

}
