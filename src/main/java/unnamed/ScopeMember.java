package unnamed;

/**
 * Stands in for the unnamed MVP library's marker of members of a scope (BasePresenter).
 */
public interface ScopeMember {
}
