/*
 * Holds only the tag string; nothing here parses or checks it.
 */
package unnamed;

/**
 * Arguments of the Dart call setLanguage: a language tag such as zh_CN.
 */
public class LocaleParams {
    public String tag;
}
