// Stand-in for Google Mobile Ads' internal AdRequest (obfuscated as c.d.b.b.h.a.gn2).
package c.d.b.b.h.a;

public class gn2 {
    public gn2(jn2 builder) {
    }
}
