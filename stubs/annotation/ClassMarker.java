package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the marker annotation of an unnamed tool (no artifact has the package
 * "annotation"); it marks a class and has no effect at run time.
 */
@Target(ElementType.TYPE)
public @interface ClassMarker {
}
