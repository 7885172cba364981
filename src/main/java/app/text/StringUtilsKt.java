/*
 * String helpers for concatenation and role names, plus fail, which always throws
 * NullPointerException.
 */
package app.text;

public final class StringUtilsKt {
  public static void fail(Object value) {
    throw null;
  }

  public static String concat(String s1, String s2) {
    return s1 + s2;
  }

  public static String concatWithInts(String s1, int i1, String s2, int i2) {
    return new StringBuilder(s1).append(i1).append(s2).append(i2).toString();
  }

  /**
   * Roles other than 1 and 2 give the text "null", not a null reference.
   */
  public static String roleName(int role) {
    if (role == 1) {
      return "User";
    }
    if (role == 2) {
      return "Server";
    }
    return "null";
  }
}
