// Stand-in for FirebaseInstanceId's token Store; the code only reads it into a local.
package com.google.firebase.iid;

public class Store {
}
