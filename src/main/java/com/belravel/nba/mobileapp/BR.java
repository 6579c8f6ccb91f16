/*
 * Integer ids of data-binding variables, with _all (0) standing for every variable at once.
 */
package com.belravel.nba.mobileapp;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int stat = 2;

  public static final int data = 3;

  public static final int slide = 4;

  public static final int style = 5;

  public static final int team = 6;

  public static final int page = 7;

  public static final int player = 8;
}
