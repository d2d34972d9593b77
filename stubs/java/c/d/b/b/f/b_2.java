// Stand-in for gms ObjectWrapper (obfuscated as c.d.b.b.f.b_2): wraps one object for a remote call.
package c.d.b.b.f;

public class b_2<T> {
    public b_2(T object) {
    }
}
