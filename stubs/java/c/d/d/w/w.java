// Stand-in for FirebaseInstanceId's token Store (obfuscated as c.d.d.w.w); the code only reads it into a local.
package c.d.d.w;

public class w {
}
