/*
 * The picker shows getTemplates() and calls applyTemplate with the chosen position in that list.
 */
package unnamed;

import java.util.List;

/**
 * What the template picker offers: the templates, and what applying the one at an index does.
 */
public interface LiveTemplateData {
    List<LiveTemplate> getTemplates();

    void applyTemplate(int index);
}
