package shared.util.text.builder;

/**
 * String building helpers.
 */
public class StringUtil {

    /** A StringBuilder that starts with the text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
