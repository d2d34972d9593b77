// Stand-in for Firebase's DataCollectionDefaultChange event class (obfuscated as c.d.d.a_2); only its class is named.
package c.d.d;

public class a_2 {
}
