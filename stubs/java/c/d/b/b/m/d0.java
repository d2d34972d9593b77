// Stand-in for the gms Task implementation (obfuscated as c.d.b.b.m.d0): a task that is already complete;
// b(executor, listener) = addOnCompleteListener(executor, listener).
package c.d.b.b.m;

import java.util.concurrent.Executor;

public class d0<T> extends i<T> {
    private final T result;
    private final Exception exception;

    /** A completed task: successful with result when exception is null. */
    public d0(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public boolean l() {
        return exception == null;
    }

    @Override
    public T h() {
        return result;
    }

    @Override
    public Exception g() {
        return exception;
    }

    public i<T> b(Executor executor, final d_2<T> listener) {
        executor.execute(() -> listener.a(this));
        return this;
    }
}
