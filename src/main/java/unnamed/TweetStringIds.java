/*
 * Holds fixed integer constants named after tweet action, playback, share and date-format strings.
 */
package unnamed;

public final class TweetStringIds {

    public static final int tw__like_tweet = 2131886499;

    public static final int tw__liked_tweet = 2131886500;

    /**
     * Declared blank and given its value in the static block below, so it is not a compile-time
     * constant and other classes read it at run time.
     */
    public static final int tw__loading_tweet;

    public static final int tw__login_btn_txt = 2131886502;

    public static final int tw__pause;

    public static final int tw__play;

    public static final int tw__relative_date_format_long;

    public static final int tw__relative_date_format_short;

    public static final int tw__replay;

    public static final int tw__retweeted_by_format;

    public static final int tw__share_content_format;

    public static final int tw__share_subject_format;

    public static final int tw__share_tweet;

    public static final int tw__tweet_content_description;

    public static final int tw__tweet_media;

    static {
        // Runs once at class initialization; each blank final field must be assigned exactly once
        // here or the class fails to compile.
        tw__loading_tweet = 2131886501;
        tw__pause = 2131886504;
        tw__play = 2131886505;
        tw__relative_date_format_long = 2131886507;
        tw__relative_date_format_short = 2131886508;
        tw__replay = 2131886509;
        tw__retweeted_by_format = 2131886510;
        tw__share_content_format = 2131886511;
        tw__share_subject_format = 2131886512;
        tw__share_tweet = 2131886513;
        tw__tweet_content_description = 2131886514;
        tw__tweet_media = 2131886515;
    }
}
