/*
 * Plain holder that the Dart arguments of Gallery are read into; its fields are set directly.
 */
package unnamed;

/**
 * Arguments of the Dart call Gallery: what to pick (1 images, 10 all, else videos) and how many.
 */
public class GalleryParams {
    public int type;
    public int maxCount;
}
