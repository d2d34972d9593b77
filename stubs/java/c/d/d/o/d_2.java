// Stand-in for firebase-auth's AuthResult (obfuscated as c.d.d.o.d_2): B() = getUser(), its result unused.
package c.d.d.o;

public interface d_2 {
    Object B();
}
