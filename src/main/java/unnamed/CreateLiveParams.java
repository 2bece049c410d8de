/*
 * Plain public fields with no defaults, so an argument that is not given stays null.
 */
package unnamed;

/**
 * Arguments of the Dart call createLive.
 */
public class CreateLiveParams {
    public String title;
    public String cover;
}
