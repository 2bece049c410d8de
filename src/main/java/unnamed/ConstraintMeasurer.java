package unnamed;

/**
 * Group widget that measures its own children and keeps start and end margins mapped to the layout
 * direction.
 */
public class ConstraintMeasurer extends ConstraintWidgetGroup {

    public int originX = 0;
    public int widthHint = 0;
    public int startMargin = 0;
    public int endMargin = 0;
    public int resolvedStart = 0;
    public int resolvedEnd = 0;
    public boolean resolving = false;
    public int baselineWidth = 0;
    public int baselineHeight = 0;

    public BasicMeasure.Measure measure = new BasicMeasure.Measure();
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

    public void resolveMargins(boolean isRtl)
    {
        // Margins are copied only when at least one is positive; with both zero the resolved
        // values keep whatever they held.
        boolean resolveMargins = startMargin > 0 || endMargin > 0;

        if (resolveMargins)
        {
            // In right-to-left layouts the sides swap, so the resolved start takes the end margin.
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

    public boolean measureChildren()
    {
        BasicMeasure.Measurer measurer = null;

        ConstraintWidget layout = this.T;

        if (layout != null)
        {
            measurer = ((ConstraintWidgetContainer) layout).v1();
        }

        // Returns false without measuring anything when no measurer can be obtained.
        if (measurer == null)
        {
            return false;
        }


        for (int ix = 0; ix < this.L0; ix++)
        {
            ConstraintWidget child = this.K0[ix];

            // Null slots and guidelines are never measured.
            if (child == null || child instanceof Guideline) {
                continue;
            }

            ConstraintWidget.DimensionBehaviour widthBehavior = child.v(0);
            ConstraintWidget.DimensionBehaviour heightBehavior = child.v(1);

            // A child is left alone only when both dimensions are MATCH_CONSTRAINT and neither n
            // nor o equals 1.
            boolean skip = (widthBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && child.n != 1 &&
                    heightBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && child.o != 1);

            if (!skip) {

                // Any remaining MATCH_CONSTRAINT dimension is measured as WRAP_CONTENT.
                if (widthBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                {
                    widthBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                }

                if (heightBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                {
                    heightBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                }

                measure.a = widthBehavior;
                measure.b = heightBehavior;
                measure.c = child.U();
                measure.d = child.y();

                // The one measure object is reused for every child, so its results must be read
                // straight after this call.
                measurer.b(child, this.measure);

                child.Y0(measure.e);
                child.z0(measure.f);
                child.o0(measure.g);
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
    public void c(ConstraintWidgetContainer container)
    {
        notifyChildren();
    }

    public void notifyChildren()
    {
        for (int ix = 0; ix < this.L0; ix++)
        {
            ConstraintWidget child = this.K0[ix];

            if (child != null)
            {
                child.I0(true);
            }
        }

    }

    public void measureChild(
            ConstraintWidget child,
            ConstraintWidget.DimensionBehaviour widthBehavior,
            int widthDimension,
            ConstraintWidget.DimensionBehaviour heightBehavior,
            int heightDimension)
    {
        // The measurer is fetched lazily and kept in the field for later calls.
        while (measurer == null && this.L() != null)
        {
            measurer = ((ConstraintWidgetContainer) this.L()).v1();
        }

        // Behaviours and sizes are passed through unchanged, unlike measureChildren, which turns
        // MATCH_CONSTRAINT into WRAP_CONTENT.
        measure.a = widthBehavior;
        measure.b = heightBehavior;
        measure.c = widthDimension;
        measure.d = heightDimension;

        measurer.b(child, this.measure);

        child.Y0(measure.e);
        child.z0(measure.f);
        child.y0(measure.h);
        child.o0(measure.g);
    }

    public void setBaseline(int baselineWidth, int baselineHeight)
    {
        this.baselineWidth = baselineWidth;
        this.baselineHeight = baselineHeight;
    }

    public void setAllDimensions(int value)
    {
        // The chained assignment gives all four fields the same value; the resolved margins are
        // left untouched.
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

    public void setMarginsAndResolved(int value)
    {
        // The end margin is not changed here, only the start margin and both resolved values.
        this.startMargin =
                this.resolvedStart =
                        this.resolvedEnd = value;
    }
}
