/*
 * Splits a class's binary name at its last dot into a simple name and a package name, for example
 * "a.b.C" into "C" and "a.b".
 */
package tornado.utils.reflection;

public class ClassUtils
{
    public static String getClassName(Class clazz) {
        String FQClassName = clazz.getName();

        int firstChar;
        // With no dot, lastIndexOf returns -1, so firstChar is 0 and the name is returned
        // unchanged. A nested class keeps its "$" part.
        firstChar = FQClassName.lastIndexOf('.') + 1;
        if (firstChar > 0)
            FQClassName = FQClassName.substring(firstChar);
        return FQClassName;
    }

    public static String getFullClassName(final Class clazz) {
        return clazz.getName();
    }

    public static String getPackageName(final Class clazz) {
        String fullyQualifiedName = clazz.getName();
        int lastDot = fullyQualifiedName.lastIndexOf('.');

        return lastDot == -1 ? "" : fullyQualifiedName.substring(0, lastDot);
    }

}
