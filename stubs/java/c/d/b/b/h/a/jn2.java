// Stand-in for Google Mobile Ads' internal AdRequest builder data (obfuscated as c.d.b.b.h.a.jn2): d = a set of strings.
package c.d.b.b.h.a;

import java.util.HashSet;
import java.util.Set;

public class jn2 {
    public final Set<String> d = new HashSet<>();
}
