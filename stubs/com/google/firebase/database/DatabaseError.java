// Stand-in for the Firebase Realtime Database SDK: the in-memory tree never fails, so nothing
// creates one.
package com.google.firebase.database;

public class DatabaseError {
}
