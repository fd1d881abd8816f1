package li.etc.imagefilter;

/**
 * One colour effect. FilterManager.createFilter gives one per FilterType; FilterRenderer applies it
 * to the ARGB pixels of the bitmap, in place.
 */
public interface ImageFilter {
    void apply(int[] pixels);
}
