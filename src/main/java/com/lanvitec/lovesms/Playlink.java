/*
 * Static holder for the update link that Spalash copies from the database.
 */
package com.lanvitec.lovesms;

public class Playlink {
   public static String  playStoreLink = "";
}
