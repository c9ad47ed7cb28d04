/*
 * Holds one int constant that class initialization sets to 0.
 */
package app.encoding;

import java.util.HashMap;

public final class ConstantsHolder {

   public final static int DEFAULT_VALUE;

   static {
       DEFAULT_VALUE = 0;
       new HashMap<>();
   }
}
