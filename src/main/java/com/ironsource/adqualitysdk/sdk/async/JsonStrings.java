package com.ironsource.adqualitysdk.sdk.async;

final class JsonStrings {

    private JsonStrings() {
    }

    static String unescape(String text) {
        // Null, and text with no backslash, come back as the same object.
        if (text == null || text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i++);
            // A backslash that is the last character is kept as it is.
            if (c != '\\' || i == text.length()) {
                builder.append(c);
                continue;
            }
            char next = text.charAt(i++);
            switch (next) {
                case 'b':
                    builder.append('\b');
                    break;
                case 'f':
                    builder.append('\f');
                    break;
                case 'n':
                    builder.append('\n');
                    break;
                case 'r':
                    builder.append('\r');
                    break;
                case 't':
                    builder.append('\t');
                    break;
                case 'u':
                    if (i + 4 <= text.length()) {
                        builder.append((char) Integer.parseInt(text.substring(i, i + 4), 16));
                        i += 4;
                    } else {
                        builder.append(next);
                    }
                    break;
                // So a doubled backslash gives one backslash, and an escaped quote gives a quote.
                default:
                    builder.append(next);
                    break;
            }
        }
        return builder.toString();
    }
}
