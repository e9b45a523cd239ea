package app.gallery.adapters;

/**
 * The page count is the value given at construction, which is also passed to the superclass. c()
 * returns the field as it currently stands.
 */
public class CountedPagerAdapter extends b.l.a.q {

    public int count;

    public CountedPagerAdapter(b.l.a.j fm, int count) {
        super(fm, count);
        this.count = count;
    }

    @Override
    public int c() {
        return count;
    }
}
