package unnamed;

/**
 * Text codes of the 25 emoticons of the chat emoticon panel (BaseScreen.emoticonSheet, read left
 * to right). ConfirmTextAction appends the chosen code to the chat input.
 */
public final class Emoticons {
    public static int selectedItem;
    public static String[] codes = {
        ":)", ":(", ":D", ";)", ":P", ":O", ":'(", ":@", "8)", ":$",
        ":*", ":|", ":S", "B)", "^^", "-_-", ":3", "<3", "(y)", "(n)",
        "zz", "=))", ":-?", ">:)", ":x"
    };
}
