/*
 * A virtual layout widget with no behaviour of its own beyond the base class.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.VirtualLayout;

public class PlaceholderBase extends VirtualLayout {

    public PlaceholderBase() {}
}
