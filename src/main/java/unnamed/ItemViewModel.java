package unnamed;

/**
 * Stands in for the view model variable of ItemLayoutBinding, whose layout and users are not in the
 * project.
 */
public class ItemViewModel {
}
