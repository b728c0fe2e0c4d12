package common;

/** One page of the how-to-download guide: its picture and its text (0 for none). */
public final class GuideItem {
    public final int image;
    public final int desc;

    public GuideItem(int image, int desc) {
        this.image = image;
        this.desc = desc;
    }
}
