// Stand-in for the gms OnCompleteListener (obfuscated as c.d.b.b.m.d_2): a(task) = onComplete(task).
package c.d.b.b.m;

public interface d_2<T> {
    void a(i<T> task);
}
