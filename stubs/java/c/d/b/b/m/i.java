// Stand-in for the gms Task (obfuscated as c.d.b.b.m.i): l() = isSuccessful(), h() = getResult(),
// g() = getException().
package c.d.b.b.m;

public abstract class i<T> {
    public abstract boolean l();

    public abstract T h();

    public abstract Exception g();
}
