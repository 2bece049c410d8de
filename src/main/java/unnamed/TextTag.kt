package unnamed

/**
 * A tag in the text editor's text: its token and its range [start, end] in the text, as the
 * platform view reports them to Dart.
 */
class TextTag(val token: String, val range: List<Int>)
