package unnamed;

/**
 * Declares no members of its own beyond a public no-argument constructor.
 */
public class PlaceholderBase extends ConstraintWidgetBase {

    public PlaceholderBase() {}
}
