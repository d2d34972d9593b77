// Stand-in for the socket.io Emitter as the client names it (obfuscated as c.c.a.a.a_2), over the served
// io.socket.emitter.Emitter; a_3 is its Listener.
package c.c.a.a;

import io.socket.emitter.Emitter;

public class a_2 extends Emitter {
    /** Emitter.Listener: the code overrides a(Object...), which call(Object...) hands on to. */
    public abstract static class a_3 implements Emitter.Listener {
        public abstract void a(Object... args);

        @Override
        public void call(Object... args) {
            a(args);
        }
    }
}
