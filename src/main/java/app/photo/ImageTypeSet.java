package app.photo;

import java.util.HashSet;

/**
 * Set of types MaxSizeFilter checks items against; it holds only GIF.
 */
public class ImageTypeSet extends HashSet<c.s.a.b_2> {
    public ImageTypeSet(MaxSizeFilter filter){
        add(c.s.a.b_2.GIF);
    }
}
