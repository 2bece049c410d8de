package unnamed;

/**
 * Arguments of the Dart call setIsForTest.
 */
public class TestModeParams {
}
