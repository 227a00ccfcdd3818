/*
 * Checks UTF-8 byte structure by skipping an optional byte order mark, then matching each lead
 * byte's bit pattern to a sequence length and checking that many trailing bytes.
 */
package tornado.utils;

public class UTF8Utils {
    public static boolean isValidUTF8(byte[] input) {
        int i = 0;
        // Check for BOM
        if (input.length >= 3 && (input[0] & 0xFF) == 0xEF && (input[1] & 0xFF) == 0xBB &&  (input[2] & 0xFF) == 0xBF)
        {
            // Start after the three-byte mark so it is not checked as content.
            i = 3;
        }

        int end;
        for (int j = input.length; i < j; ++i)
        {
            // Sign extension from byte to int leaves the low eight bits intact, which are all the
            // masks below inspect.
            int octet = input[i];
            if ((octet & 0x80) == 0)
            {
                continue; // ASCII
            }

            // Check for UTF-8 leading byte
            if ((octet & 0xE0) == 0xC0)
            {
                // end is the index of the last trailing byte; lead 0xC3 at i=4 gives end=5.
                end = i + 1;
            } else if ((octet & 0xF0) == 0xE0)
            {
                end = i + 2;
            } else if ((octet & 0xF8) == 0xF0)
            {
                end = i + 3;
            } else
            {
                // Not a valid leading byte
                return false;
            }

            while (i < end)
            {
                i++;
                // Input ended before the sequence was complete.
                if (i >= j)
                {
                    // Truncated sequence
                    return false;
                }
                octet = input[i];

                // Trailing bytes must match 10xxxxxx.
                if ((octet & 0xC0) != 0x80)
                {
                    // Not a valid trailing byte
                    return false;
                }
            }
        }

        // An empty array, or one holding only the mark, also returns true.
        return true;
    }
}
