/*
 * Reads and writes the index of the broadcaster's grid layout template.
 */
package unnamed;

/**
 * Keeps which layout template the broadcaster's video grid uses.
 */
public interface GridTemplateStore {
    int getLiveGridTemplateIndex();

    void setLiveGridTemplateIndex(int index);
}
