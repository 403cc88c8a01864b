// Stand-in for AndroidX core's TypefaceCompatBaseImpl.StyleExtractor (package-private there): reads weight and italic of a font.
package typeface;

public interface FontStyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
