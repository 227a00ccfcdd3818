/*
 * Prints free, used (total minus free) and total JVM heap in KB to standard output, as three
 * right-aligned lines.
 */
package tornado.utils.memory;

public class MemoryUtils {
   public static void printMemoryInfo() {
      System.out.printf("%20s%10d KB\n%20s%10d KB\n%20s%10d KB\n",
         " Free Memory:" , Runtime.getRuntime().freeMemory() / 1024,
         " Memory Used:" , (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024,
         "Total Memory:" , Runtime.getRuntime().totalMemory() / 1024
      );
   }
}
