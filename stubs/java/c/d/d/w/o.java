// Stand-in for Firebase InstanceIdResult (obfuscated as c.d.d.w.o): a() = getToken().
package c.d.d.w;

public class o {
    private final String token;

    public o(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
