// Stand-in for Firebase's DataCollectionDefaultChange event class; only its class is named.
package com.google.firebase;

public class DataCollectionDefaultChange {
}
