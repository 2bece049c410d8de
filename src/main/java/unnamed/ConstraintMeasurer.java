/*
 * Extends a constraint-solver helper widget to measure its child widgets through the measurer of
 * its parent container, and keeps horizontal margin, origin and baseline values. measureChildren
 * and measureChild both fill the one shared measure object, pass it to the measurer, and copy the
 * measured width, height and baseline back onto the child. resolveMargins turns start and end
 * margins into resolved start and end values according to layout direction. updateConstraints
 * marks every non-null child as inside a virtual layout, and the remaining methods are plain
 * getters and setters over public fields.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.Guideline;
import androidx.constraintlayout.solver.widgets.HelperWidget;
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure;

public class ConstraintMeasurer extends HelperWidget {

    public int originX = 0;
    public int widthHint = 0;
    public int startMargin = 0;
    public int endMargin = 0;
    public int resolvedStart = 0;
    public int resolvedEnd = 0;
    public boolean resolving = false;
    public int baselineWidth = 0;
    public int baselineHeight = 0;

    /**
     * Reused for every measurement; each call overwrites its inputs and outputs, so measured
     * values must be copied out before the next measure call.
     */
    public BasicMeasure.Measure measure = new BasicMeasure.Measure();
    /**
     * Filled lazily by measureChild from the parent container on first use; measureChildren
     * ignores it and looks the measurer up on each call.
     */
    public BasicMeasure.Measurer measurer = null;

    public ConstraintMeasurer()
    {
    }

    public void setOriginX(int x)
    {
        this.originX = x;
    }

    public void setResolvedStart(int resolvedStart)
    {
        this.resolvedStart = resolvedStart;
    }

    public void setResolvedEnd(int resolvedEnd)
    {
        this.resolvedEnd = resolvedEnd;
    }

    public int getOriginX()
    {
        return this.originX;
    }

    /**
     * Writes resolved values only when at least one margin is positive; with both margins zero or
     * negative, the previous resolvedStart and resolvedEnd stay as they are.
     */
    public void resolveMargins(boolean isRtl)
    {
        boolean resolveMargins = startMargin > 0 || endMargin > 0;

        if (resolveMargins)
        {
            // In right-to-left layouts start and end swap: startMargin 8 and endMargin 0 give
            // resolvedStart 0 and resolvedEnd 8.
            if (isRtl)
            {
                resolvedStart = endMargin;
                resolvedEnd = startMargin;
            }
            else
            {
                resolvedStart = startMargin;
                resolvedEnd = endMargin;
            }
        }
    }

    /**
     * Returns false, measuring nothing, when there is no parent or the parent supplies no
     * measurer; the parent must be a ConstraintWidgetContainer or the cast fails.
     */
    public boolean measureChildren()
    {
        BasicMeasure.Measurer measurer = null;

        ConstraintWidget layout = this.mParent;

        if (layout != null)
        {
            measurer = ((ConstraintWidgetContainer) layout).getMeasurer();
        }

        if (measurer == null)
        {
            return false;
        }


        for (int ix = 0; ix < this.mWidgetsCount; ix++)
        {
            ConstraintWidget child = this.mWidgets[ix];

            // Null slots and guidelines are never measured.
            if (child == null || child instanceof Guideline) {
                continue;
            }

            ConstraintWidget.DimensionBehaviour widthBehavior = child.getDimensionBehaviour(0);
            ConstraintWidget.DimensionBehaviour heightBehavior = child.getDimensionBehaviour(1);

            // A child is left alone only when both dimensions are MATCH_CONSTRAINT and neither
            // mMatchConstraintDefaultWidth nor mMatchConstraintDefaultHeight equals 1.
            boolean skip = (widthBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && child.mMatchConstraintDefaultWidth != 1 &&
                    heightBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && child.mMatchConstraintDefaultHeight != 1);

            if (!skip) {

                // A MATCH_CONSTRAINT dimension that is still measured is requested as
                // WRAP_CONTENT; for example, width MATCH_CONSTRAINT with default 1 and a fixed
                // height is measured as a wrap-content width with the fixed height.
                if (widthBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                {
                    widthBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                }

                if (heightBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                {
                    heightBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                }

                measure.horizontalBehavior = widthBehavior;
                measure.verticalBehavior = heightBehavior;
                // The child's current sizes go in as the requested dimensions, so fixed dimensions
                // keep their existing value.
                measure.horizontalDimension = child.getWidth();
                measure.verticalDimension = child.getHeight();

                measurer.measure(child, this.measure);

                child.setWidth(measure.measuredWidth);
                child.setHeight(measure.measuredHeight);
                // Only the baseline distance is copied here; unlike measureChild, the has-baseline
                // flag is not set.
                child.setBaselineDistance(measure.measuredBaseline);
            }
        }

        return true;
    }

    public int getResolvedStart()
    {
        return this.resolvedStart;
    }

    public int getResolvedEnd()
    {
        return this.resolvedEnd;
    }

    public int getBaselineWidth()
    {
        return this.baselineWidth;
    }

    public int getBaselineHeight()
    {
        return this.baselineHeight;
    }

    public int getWidthHint()
    {
        return this.widthHint;
    }

    public boolean isResolving()
    {
        return this.resolving;
    }


    public void setResolving(boolean isResolving)
    {
        this.resolving = isResolving;
    }

    public void onBounds(int left, int top, int right, int bottom)
    {
    }

    @Override
    public void updateConstraints(ConstraintWidgetContainer container)
    {
        notifyChildren();
    }

    public void notifyChildren()
    {
        for (int ix = 0; ix < this.mWidgetsCount; ix++)
        {
            ConstraintWidget child = this.mWidgets[ix];

            if (child != null)
            {
                child.setInVirtualLayout(true);
            }
        }

    }

    /**
     * Measures one child with caller-given behaviours and sizes, caches the parent's measurer in
     * the field on first use, and also copies the baseline-present flag onto the child.
     */
    public void measureChild(
            ConstraintWidget child,
            ConstraintWidget.DimensionBehaviour widthBehavior,
            int widthDimension,
            ConstraintWidget.DimensionBehaviour heightBehavior,
            int heightDimension)
    {
        if (measurer == null && this.getParent() != null)
        {
            measurer = ((ConstraintWidgetContainer) this.getParent()).getMeasurer();
        }

        measure.horizontalBehavior = widthBehavior;
        measure.verticalBehavior = heightBehavior;
        measure.horizontalDimension = widthDimension;
        measure.verticalDimension = heightDimension;

        measurer.measure(child, this.measure);

        child.setWidth(measure.measuredWidth);
        child.setHeight(measure.measuredHeight);
        child.setHasBaseline(measure.measuredHasBaseline);
        child.setBaselineDistance(measure.measuredBaseline);
    }

    public void setBaseline(int baselineWidth, int baselineHeight)
    {
        this.baselineWidth = baselineWidth;
        this.baselineHeight = baselineHeight;
    }

    /**
     * Chained assignment sets originX, widthHint, startMargin and endMargin to the same value;
     * resolved margins and baseline sizes are untouched.
     */
    public void setAllDimensions(int value)
    {
        this.originX =
                this.widthHint =
                        this.startMargin =
                                this.endMargin = value;
    }

    public void setWidthHint(int widthHint)
    {
        this.widthHint = widthHint;
    }

    public void setEndMargin(int endMargin)
    {
        this.endMargin = endMargin;
    }

    /**
     * Sets startMargin and both resolved values but leaves endMargin as it was.
     */
    public void setMarginsAndResolved(int value)
    {
        this.startMargin =
                this.resolvedStart =
                        this.resolvedEnd = value;
    }
}
